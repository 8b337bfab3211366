/*
 * Opens a window sized to an image and draws the image at the origin, redrawing it on every paint
 * call. The Close button and the window's close box both dispose the frame, and kill lets the
 * owner do the same.
 */
package seltaRia.app;

import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

public class ImageDisplayApp extends Frame{
	private static final long serialVersionUID = 1L;
	private final BufferedImage image;
	
	public ImageDisplayApp(BufferedImage im){
		image = im;
	
		setSize(image.getWidth(),image.getHeight());
		setLayout(new FlowLayout(FlowLayout.CENTER));
		setBackground(new Color(0xdddddd));
		setVisible(true);
		// Drawing here relies on setVisible having already created the graphics context. Paint
		// redraws the image afterwards.
		getGraphics().drawImage(image, 0, 0, null);
		getGraphics().draw3DRect(2, 2, 2, 2, true);
		
		Button b = new Button("Close");
		
		b.addActionListener(new ActionListener(){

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
	}
	
	@Override
	public void paint(Graphics g){
		g.drawImage(image, 0, 0, null);
	}
	
	public void kill(){
		dispose();
	}
}
