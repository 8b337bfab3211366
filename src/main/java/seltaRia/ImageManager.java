package seltaRia;

import seltaRia.app.ImageDisplayApp;
import seltaRia.transformers.TransformerInit;
import seltaRia.transformers.TransformerVisitor;
import seltaRia.transformers.compositors.CompositeParallelizer;
import seltaRia.transformers.compositors.PixelCompositor;
import seltaRia.transformers.warpers.Warper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Singleton holding two input image slots and one result; transformers visit it and write their
 * output into resultImage.
 */
public class ImageManager implements TransformerVisitor {
	protected final int imagesNum = 2;
	protected BufferedImage resultImage;
	
	protected BufferedImage[] image = new BufferedImage[imagesNum];
	protected ImageDisplayApp[] viewer = new ImageDisplayApp[imagesNum];
	protected ImageDisplayApp resultViewer = null;
	
	/**
	 * Created eagerly at class load, so the transformer registry is filled before Main or Apple
	 * reads Transformer.transformers.
	 */
	private static ImageManager instance = new ImageManager();
	public static ImageManager getInstance() { return instance; }
	
	private ImageManager() {
		// Instantiates all the transformers
		new TransformerInit();
	}
	
	/**
	 * args[0] is the transformer name and the last argument is the output path, so with length 3
	 * only slot 0 is read from args[1]; with 4 or more args[2] fills slot 1.
	 */
	public void handleArguments(String[] args, int length) throws IOException {
		image[0] = ImageIO.read(new File(args[1]));
		if (length >= 4)
			image[1] = ImageIO.read(new File(args[2]));
	}
	
	/**
	 * Realizes a view of the image in slot ind. 
	 */
	public void produceView(int ind){
		// Closes the previous window for this slot so each slot shows at most one view.
		if (viewer[ind] != null)
			viewer[ind].kill();
		
		viewer[ind] = new ImageDisplayApp(image[ind]);
	}
	
	/**
	 * Realizes a view of the resulting image.
	 */
	public void produceResultView(){
		if (resultViewer != null)
			resultViewer.kill();
		
		resultViewer = new ImageDisplayApp(resultImage);
	}
	
	/**
	 * Checks if image in slot i exists
	 * @param i - slot to check
	 * @return - the required result
	 */
	public boolean isValidImage(int i){
		if (image[i] != null) 
			return true;
		else
			return false;
	} 
	
	/**
	 * Instantiates with two images, specified beforehand
	 */
	public ImageManager(BufferedImage im1, BufferedImage im2){
		image[0] = im1;
		if (im2 != null)
			image[1] = im2;
	}
	
	/**
	 * Allows to set slot i image
	 * @param i - image slot number
	 * @param im - image to set
	 */
	public void setImage(int i, BufferedImage im){
		image[i] = im;
	}
	
	/**
	 * @param i - slot number
	 * @return image in this slot
	 */
	public BufferedImage getImage(int i){
		return image[i];
	}
	
	/**
	 * @return resulting image
	 */
	public BufferedImage getResultImage(){
		return resultImage;
	}
	
	/**
	 * @return number of image slots
	 */
	public int imageSlots(){
		return imagesNum;
	}
	
	/**
	 * @return number of valid images
	 */
	public int countValidImages(){
		int c = 0;
		for (int i = 0; i < imagesNum; i++)
			if (image[i] != null)
				c++;
		
		return c;
	}
	
	/**
	 * Visits warper, performing its action on the first loaded image
	 */
	@Override
	public void visit(Warper w){
		// Warpers read only slot 0; slot 1 is ignored.
		if (image[0] == null)
			throw new RuntimeException("No Image in slot #0");
		
		resultImage = w.warp(image[0]);
	}
	
	@Override
	public void visit(PixelCompositor c) {
		if (image[0] == null)
			throw new RuntimeException("No Image in slot #0");
		if (image[1] == null)
			throw new RuntimeException("No Image in slot #1");
				
		// Compositing works pixel by pixel, so both images must have identical width and height.
		if (!(image[0].getWidth() == image[1].getWidth() && image[0].getHeight() == image[1].getHeight()))
			throw new RuntimeException("Sizes differ");
		
		CompositeParallelizer p = new CompositeParallelizer(image[0],image[1],c);
		
		try {
			resultImage = p.execute();
		} catch (InterruptedException e) {
			// The interrupt is rethrown unchecked and resultImage keeps its previous value.
			throw new RuntimeException("Thread interruption.");
		}
	}
	
	/**
	 * Writes result to filename png
	 * @param filename - name of file to write to
	 * @throws IOException - thrown when the result does not exist or cannot be open
	 */
	public void writeResult(String filename) throws IOException {
		// The check for a missing result runs first, so a null filename with no result reports "No
		// result.".
		if (resultImage == null)
			throw new IOException("No result.");
		if (filename == null)
			throw new FileNotFoundException("No such file: " + filename);
		
		// The format is always png, whatever extension the filename has.
		ImageIO.write(resultImage, "png",new File(filename));
	}
	
	/**
	 * @return whether result image exists
	 */
	public boolean isValidResult(){
		if (resultImage != null)
			return true;
		else
			return false;
	}
}
