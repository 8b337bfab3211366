package seltaRia.app;

import seltaRia.ImageManager;
import seltaRia.transformers.Transformer;

import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;

/**
 * AWT window with load slots, parameter fields, one button per registered transformer and a flush
 * area; every listener works on the ImageManager singleton.
 */
public class Apple {						// An image meddling app
	private static final long serialVersionUID = 1L;
	
	// Graphical decriptors
		private static final int appWidth = 657;
		private static final int appHeight = 250;
		private static final int textFieldWidth = 70;
		public static final String successColor = "#66FF66";
		public static final String failColor = "#FF6666";
		private static final int paramNum = 5;
	
	// File text fields
		/**
		 * Holds the input files
		 */
		private final TextField[] file = new TextField[ImageManager.getInstance().imageSlots()];
		/**
		 * Output to flush
		 */
		private final TextField out = new TextField(textFieldWidth);
	
	// Parameters text fields
		/**
		 * Parameters input fields to pass to compositors and warpers
		 */
		private final TextField[] parameter = new TextField[paramNum];
	
	// Output label
		/**
		 * Controller label message
		 */
		protected final Label control = new Label("GO                        :)");
	
	// Top frame
		/**
		 * Top frame of the application
		 */
		protected final Frame mainframe = new Frame("Image meddling app");

	// Image manager
		final ImageManager im = ImageManager.getInstance();
	
	// Pointer to help window
		private PublicHelp publicHelp = null;
		
	Apple(){
		mainframe.setBackground(Color.decode("#DDFFFF"));
		mainframe.setSize(appWidth, appHeight);
		
		control.setBackground(Color.decode("#00DDFF"));
		
		mainframe.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		mainframe.addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent e){
				System.exit(0);
			}
		});
		
		// Initialize input fields and their buttons
		for (int i = 0; i < ImageManager.getInstance().imageSlots(); i++){
			file[i] = new TextField(textFieldWidth);
			addLoadField("Load!",i,file[i]);
		}
		
		for (int i = 0; i < paramNum; i++)
			addParameterField();
		
		addActionButtons();
			
		addFlushField(out);
		
		putMenus();
		
		mainframe.add(control);
		mainframe.setVisible(true);
	}
	
	/*
	 * Adds parameter input fields
	 */
		private static int count = 0;
		private void addParameterField() {
			if (count >= paramNum)
				throw new RuntimeException("Too many parameter fields");
			
			mainframe.add(new Label("Parameter " + count + ":"));
			
			parameter[count] = new TextField();
			mainframe.add(parameter[count]);
			
			count++;
		}
	
	/*
	 * Adds load image fields and appropriate buttons
	 */
		/**
		 * Adds a field to load an image
		 * @param label - label of the field
		 * @param ind - index of the field
		 */
		private void addLoadField(String label, int ind, TextField field){
			mainframe.add(new Label("Load image" + ind + ":"));
			mainframe.add(field);
			addLoadButton("Load!",ind,field);
		}

		/**
		 * Adds to the mainframe a button that loads image with text field input as path to appropriate slot
		 * in image manager and preview button to produce image view
		 * @param label - button label
		 * @param ind - slot number used by image manager
		 * @param t - text field to add
		 */
		private void addLoadButton(String label,int ind, TextField t){
			Button b1 = new Button(label);
			Button b2 = new Button("Preview");
			
			b1.addActionListener(new LoadImageButtonActionListener(t,ind,this));			
			b2.addActionListener(new PreviewActionListener(ind,this));
			
			mainframe.add(b1);
			mainframe.add(b2);
		}

	/*
	 * Adds all working buttons to mainframe
	 */
		private void addActionButtons(){
			// Buttons appear in the map's iteration order.
			for (Map.Entry<String, Transformer> e : Transformer.transformers.entrySet()){
				Button b = new Button(e.getKey());
				b.addActionListener(new TransformButtonActionListener(e.getValue(),im,this));
				mainframe.add(b);
			}
		}
		
		private void addFlushField(final TextField res) {
			mainframe.add(new Label("Flush result: "));
			mainframe.add(res);
			
			Button b = new Button("Flush!");
			b.addActionListener(new ActionListener(){
				
				/**
				 * Sets result reference
				 */
				TextField result;
				{
					result = res;
				}
				
				@Override
				public void actionPerformed(ActionEvent arg0) {	
					try {
						// "#d" with one digit below imageSlots() copies the result into that slot;
						// any other text, "#5" included, is treated as a file path.
						if (result.getText().startsWith("#") && result.getText().length() == 2
								&& result.getText().charAt(1) - '0' < im.imageSlots() && result.getText().charAt(1) - '0' >= 0){
							// The slot receives a reference to the same result image, not a copy.
							if (!im.isValidResult())
								throw new RuntimeException("No result.");
							im.setImage(result.getText().charAt(1) - '0', im.getResultImage());
							
							controlSays("Result flushed to slot " + result.getText(),successColor);
						} else {
							im.writeResult(result.getText());
							controlSays("Congrats, you got a new picture!",successColor);
						}
					} catch (Exception e) {
						controlSays("Flush: " + e.getMessage(), failColor);
					}
				}
			});
			
			mainframe.add(b);
			
			b = new Button("Preview");
			b.addActionListener(new ActionListener() {
	
				@Override
				public void actionPerformed(ActionEvent e) {
					if (ImageManager.getInstance().isValidResult())
						ImageManager.getInstance().produceResultView();
					else
						controlSays("No image in result", failColor);
				}
				
			});
			
			mainframe.add(b);
		}

		/**
		 * Makes menus initialization for the mainframe
		 */
		private void putMenus() {
			// Actions listeners
			ActionListener fileExitAL = new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent ae) {
					System.exit(0);
				}
			};
			
			// Main menu
			MenuBar menu = new MenuBar();
			
			// File menu
			Menu file = new Menu("File");
				MenuItem fileExit = new MenuItem("Exit", new MenuShortcut(KeyEvent.VK_Q));
				fileExit.addActionListener(fileExitAL);
				menu.add(file);
				file.add(fileExit);
			
			Menu help = new Menu("Help");
				MenuItem helpHelp = new MenuItem("Help", new MenuShortcut(KeyEvent.VK_H));
				helpHelp.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent arg0) {
						if (publicHelp != null)
							publicHelp.kill();
						publicHelp = new PublicHelp();
					}
					
				});
				help.add(helpHelp);
				menu.add(help);
				
			mainframe.setMenuBar(menu);	
		}

	private final int CTRLpixelsPerLetter = 6;
	private final int CTRLheight = 15;
	/**
	 * Sets the controls label to inform the user with message on the background of color specified by code
	 * @param message - String message
	 * @param colorInd - color code in hex
	 */
	public void controlSays(String message, String colorInd){
		// The label width is estimated at 6 pixels per character, so long messages may be cut off.
		control.setSize(message.length() * CTRLpixelsPerLetter,CTRLheight);
		control.setBackground(Color.decode(colorInd));
		control.setText(message);
	}
	
/*
 * Parameters parser	
 */
	static private RuntimeException PARSING_ERROR = new RuntimeException("Parameters error.");
	/**
	 * Parses every parameter field as an integer (e.g. 0x1F, 128); an empty field gives 1.
	 * Throws exception if entered value is of no format specified
	 * @return parsed values
	 */
	public int[] getParam(){
		int[] p = new int[paramNum];
		
		for (int i = 0; i < paramNum; i++){
			// Only RuntimeExceptions are converted, and NumberFormatException is one; a field
			// holding just "0x" fails inside parseHex.
			try {
				if (parameter[i].getText().length() == 0){ 
					p[i] = 1;
					continue;
				}
				if (parameter[i].getText().startsWith("0x"))
					p[i] = parseHex(parameter[i].getText().substring(2));
				else
					p[i] = Integer.parseInt(parameter[i].getText());
			} catch (RuntimeException e){
				throw PARSING_ERROR;
			}
		}
		
		return p;
	}
	
	/**
	 * Parses hex parameter (capital letters also work)
	 * @param hex - Parameter text to parse
	 * @return parsed integer
	 */
	private int parseHex(String hex){
		// Up to 8 hex digits fit 32 bits; parsing as a long and narrowing lets 0xFFFFFFFF become
		// -1 without overflowing.
		if (hex.length() > 8)
			throw new RuntimeException("Parameter too big.");
		
		return (int) Long.parseLong(hex, 16);
	}
	
	/**
	 * Runs the entire app
	 * @param args - unused
	 */
	public static void main(String[] args){
		new Apple();
	}
}
