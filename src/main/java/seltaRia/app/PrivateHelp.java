/*
 * Help window, created hidden, that shows one transformer's help text. changeTransformer fills the
 * label, and Close or the close box only hide the frame rather than disposing it.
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

public class PrivateHelp extends Frame {
	private static final long serialVersionUID = 1L;	
	private static final int bgColor = 0xffffdd;
	/**
	 * The label is static, so constructing a second window replaces it, and changeTransformer then
	 * updates only the newest window's label.
	 */
	private static JLabel help;
	
	private int width = 950, height = 130;
	
	public PrivateHelp(){
		setLayout(new FlowLayout(FlowLayout.LEFT));
		setBackground(new Color(bgColor));
		setSize(width,height);
		
		help = new JLabel("");
		add(help);
				
		Button b = new Button("Close");
		
		b.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				kill();
			}
		});
		
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e){
				kill();
			}
		});
		
		add(b);
		
		setVisible(false);
	}
	
	public void changeTransformer(Transformer t){
		help.setText("<html><u>" + t.generalHelp() + "<br>" + t.getString() + "</u> - " + t.help() + "</html>");
	}
	
	public void kill(){
		setVisible(false);
	}
}
