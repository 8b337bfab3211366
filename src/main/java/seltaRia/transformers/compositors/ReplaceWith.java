/*
 * Compositor registered as -repw: where the first image's pixel lies within rad of color1 the
 * second image's pixel is used, otherwise the first one stays. Settings are static, so all
 * instances share them.
 */
package seltaRia.transformers.compositors;

import seltaRia.Pixel;
import seltaRia.transformers.TransformerVisitor;

/**
 * Transformer class for replacing from image1 to image2 a certain color.
 *
 */
public class ReplaceWith extends PixelCompositor {
	private static String key = "-repw";
	private static int color1 = 0xFFFFFFFF;
	private static int rad = 0;
	private static boolean regardAlpha = false;
	@Override
	public Pixel composite(Pixel p, Pixel q) {
		if ((regardAlpha && Pixel.distance(p, new Pixel(color1)) <= rad) ||
			(!regardAlpha && Pixel.colorDistance(p, new Pixel(color1)) <= rad))
		{
			return q;
		}
		return p;
	}
	@Override
	public void accept(TransformerVisitor v) {
		v.visit(this);
	}
	@Override
	public String getString() {
		return key;
	}
	@Override
	public void setParam(int[] param) {
		switch (param.length) {
		case 0:
			throw new RuntimeException("Colors unknown.");
		// One value: exact match only; regardAlpha keeps its earlier setting.
		case 1:
			color1 = param[0];
			rad = 0;
			break;
		// Three or more values: a third value of 0 turns on the alpha-aware distance, any other
		// value turns it off, then control falls into case 2 for color and radius.
		default:
			regardAlpha = (param[2] == 0);
		case 2:
			if (param[1] < 0) {
				throw new RuntimeException("No negative radiuses.");
			}
			color1 = param[0];
			rad = param[1];
			break;
		}
	}
	@Override
	public String help() {
		return "Replaces every color in image 0, which is close enough to color 1, to the pixel in that position in image 1. Receives the color to replace in parameter 0,<br> and the distance at parameter 1. Put 0 in parameter 2 to calculate distance with alpha channel.";
	}
}
