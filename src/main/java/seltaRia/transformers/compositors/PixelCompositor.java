/*
 * Base of the two-image transformers: subclasses define composite, mapping the two source pixels
 * at one position to the result pixel; the package-private constructor allows subclasses only in
 * this package.
 */
package seltaRia.transformers.compositors;

import seltaRia.Pixel;
import seltaRia.transformers.SpecTransformer;

/**
 * Represents a transformer that takes two images, and puts their composition into a result image.
 *
 */
public abstract class PixelCompositor extends SpecTransformer {
	PixelCompositor() {
		
	}
	public abstract Pixel composite(Pixel p, Pixel q);
	/**
	 * Returns general information about that type of transformer.
	 */
	@Override
	public String generalHelp() {
		return "This is a Pixel Compositor: recieves two images and creates a composition. A certain point in the result is dependent only on that same point in the source images.";
	}

}
