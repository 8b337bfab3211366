/*
 * Button listener that lets the user pick one image file in a Swing file chooser, starting in the
 * directory typed in the text field. It reads the file into the manager's slot ind, opens a
 * preview, and reports success or failure on the app's control label.
 */
package seltaRia.app;

import seltaRia.ImageManager;

import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

public class LoadImageButtonActionListener implements ActionListener {
		private TextField t;
		private int ind;
		private Apple app;
		
		public LoadImageButtonActionListener(TextField t, int ind, Apple app){
			this.t = t;
			this.ind = ind;
			this.app = app;
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				File file;
				
				try {
					 file = new File(t.getText());
				} catch (Exception ex){
					file = new File(".");
				}
	            JFileChooser chooser = new JFileChooser();
	            chooser.setCurrentDirectory(file);
	            chooser.setDialogTitle("Select");
	            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	            chooser.setMultiSelectionEnabled(true);

	            FileFilter filter = new FileNameExtensionFilter(
	                    "File Extensions", "png", "jpeg", "bmp", "jpg");

	            chooser.setFileFilter(filter);
	            chooser.setAcceptAllFileFilterUsed(false);

	            // If the dialog is cancelled, files stays a three-element array, so the length
	            // check below returns silently. Selecting several files also returns.
	            File[] files = new File[3];
	            
	            // A throwaway TextField serves as the dialog's parent component.
	            if (chooser.showOpenDialog(new TextField()) == JFileChooser.APPROVE_OPTION) {
	               files = chooser.getSelectedFiles();
	            }
				
	            if (files.length != 1)
	            	return;
				// ImageIO.read returns null for an unreadable format, which is reported as a
				// failed load.
				BufferedImage image = ImageIO.read(files[0]);
				if (image == null)
					throw new IOException("Unreadable format");
				
				// The image must be stored before produceView, which reads it from the slot and
				// replaces any earlier viewer for that slot.
				ImageManager.getInstance().setImage(ind, image);
				ImageManager.getInstance().produceView(ind);
				
				app.controlSays("Image " + ind + " loaded!", Apple.successColor);
			} catch (IOException ex){
				app.controlSays("Image " + ind + " cannot load", Apple.failColor);
			}
		}	
}
