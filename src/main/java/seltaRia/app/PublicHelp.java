/*
 * Help window that opens on construction. One HTML label lists the general usage text, then one
 * underlined line per registered transformer with its help. Close, the close box and kill all
 * dispose the frame; the main app calls kill before opening a fresh window.
 */
package seltaRia.app;

import seltaRia.transformers.Transformer;

import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;

public class PublicHelp extends Frame {
	private static final long serialVersionUID = 1L;	
	private static final int bgColor = 0xffffdd;
	/**
	 * Fixed part of the text. The colour tags take the app's success and fail codes, so the help
	 * names the colours the control label really uses.
	 */
	private static String helpText = "<html>"
			+ "<u><i>General Help:</i></u><br>"
			+ "To load an image, press load button in one of the slots available.<br>"
			+ "You may input the image folder in the text field.<br>"
			+ "Press the available buttons to destroy your image as you like.<br>"
			+ "Entering a parameter may give different results on some buttons!<br>"
			+ "You may enter only integers, but you can enter them under hexdecimal base, by adding '0x' before them.<br>"
			+ "When done, you may:<br>"
			+ "1. Specify file path (or just name) to flush it to a file or <br>"
			+ "2. Print \"#[number]\" to flush it to one of the available slots.<br>"
			+ "Control label at the bottom is <font color = \"" + Apple.successColor 
			+ "\">green</font> on success, <font color = \"" + Apple.failColor + "\">red</font> on failure.<br>"
			+ "<u>Buttons descriptions:</u><br>";
	JLabel help;
	private int width = 950, height = 580;
	public PublicHelp(){
		setLayout(new FlowLayout(FlowLayout.CENTER));
		setBackground(new Color(bgColor));
		setSize(width,height);
		
		// Built per window so that reopening help does not repeat the descriptions
		String text = helpText;
		for (Transformer t : Transformer.transformers.values())
			text += "<u>" + t.getString() + "</u> - " + t.help() + "<br>";	
		// The closing tag goes last, so the whole text stays one HTML document for the JLabel.
		text += "<br>HAVE FUN!!</html>";
		
		help = new JLabel(text,JLabel.LEFT);
		add(help);
				
		Button b = new Button("Close");
		
		b.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				dispose();
			}
		});
		
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e){
				dispose();
			}
		});
		
		add(b);
		
		// The frame is shown only after the label and button are added, so the first layout
		// includes both.
		setVisible(true);
	}
	
	public void kill(){
		dispose();
	}
}
