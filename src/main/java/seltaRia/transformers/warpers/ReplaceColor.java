/*
 * Warper registered as -replace: builds a copy where each pixel within rad of color1 becomes
 * color2 and the others keep their value. Distance includes alpha only when regardAlpha is set.
 * Settings are static, shared by every instance.
 */
package seltaRia.transformers.warpers;

import seltaRia.Pixel;
import seltaRia.transformers.TransformerVisitor;

import java.awt.image.BufferedImage;

/**
 * Transformer for replacing a certain color with another one.
 *
 */
public class ReplaceColor extends Warper {
	private static final String key = "-replace";
	private static int color1 = 0xFFFFFFFF;
	private static int color2 = 0x00000000;
	private static int rad = 0;
	private static boolean regardAlpha = false;
	@Override
	public BufferedImage warp(BufferedImage image1) {
		BufferedImage result = new BufferedImage(image1.getWidth() , image1.getHeight() , BufferedImage.TYPE_INT_ARGB); 
		// Built once outside the loop and reused for every comparison.
		Pixel dest = new Pixel(color1);
		for (int i=0 ; i<result.getWidth() ; i++) {
			for (int j=0 ; j<result.getHeight() ; j++) {
				int rgb = image1.getRGB(i, j);
				Pixel p = new Pixel(rgb);
				if ((regardAlpha && Pixel.distance(p, dest) <= rad) || 
					(!regardAlpha && Pixel.colorDistance(p, dest) <= rad)) {
					result.setRGB(i, j, color2);
				}
				else {
					result.setRGB(i, j, rgb);
				}
			}
		}
		return result;
	}
	@Override
	public void accept(TransformerVisitor v) {
		v.visit(this);
	}
	@Override
	public String getString() {
		return ReplaceColor.key;
	}
	@Override
	public void setParam(int[] param) {
		switch (param.length) {
		case 0:
			throw new RuntimeException("Colors unknown.");
		// One or two values mean an exact match; regardAlpha keeps its earlier setting.
		case 1:
			color1 = param[0];
			color2 = 0xFFFFFFFF;
			rad = 0;
			break;
		case 2:
			color1 = param[0];
			color2 = param[1];
			rad = 0;
			break;
		// Four or more values: a fourth value of 0 turns on the alpha-aware distance, any other
		// value turns it off, then control falls into case 3 for colors and radius.
		default:
			regardAlpha = (param[3] == 0);
		case 3:
			// Rejected before the colors and radius change.
			if (param[2] < 0) {
				throw new RuntimeException("No negative radiuses.");
			}
			color1 = param[0];
			color2 = param[1];
			rad = param[2];
			break;
		}
	}
	@Override
	public String help() {
		return "Replaces every color, which is close enough to color 1, to color 2. Gets color 1 at parameter 0, color 2 at parameter 1, and the distance at parameter 2.<br>Put 0 in parameter 3 to calculate distance with alpha channel.";
	}
}
