/*
 * Reduces color depth by error diffusion: warp copies the image into an ARGB buffer, then visits
 * pixels column by column, quantizes each and spreads its per-channel error onto unvisited
 * neighbours. setBitsNum splits a bit budget across red, green and blue; one or two bits use fixed
 * gray palettes. quantize returns one shared static Pixel, so each result must be used before the
 * next call.
 */
package seltaRia.transformers.warpers;

import seltaRia.Pixel;
import seltaRia.transformers.TransformerVisitor;

import java.awt.image.BufferedImage;

/**
 * Transformer class used for Floyd Steinberg dither.
 *
 */
public class FloydSteinbergDither extends Warper {
	private static final String key = "-floyd";
	protected int rbits;
	protected int gbits;
	protected int bbits;
	protected double twoUpR;
	protected double twoUpB;
	protected double twoUpG;
	/**
	 * Indexed [column offset + 1][row offset + 1]: 3/8 goes to the pixel below, 3/8 to the next
	 * column and 1/4 diagonally, all not yet visited; the weights sum to 1.
	 */
	private static double[][] floyd3 = {
		{0.0,0.0,0.0},
		{0.0,0.0,3.0/8.0},
		{0.0,3.0/8.0,1.0/4.0}
	};
	public FloydSteinbergDither(int nbits) {
		this.setBitsNum(nbits);
	}
	public void setBitsNum(int nbits) {
		// These early returns leave the twoUp values unset; quantize's palette branches never read
		// them.
		if (nbits == 1) {
			bbits = 0;
			gbits = 0;
			rbits = 0;
			return;
		}
		if (nbits == 2) {
			rbits = 1;
			bbits = 0;
			gbits = 0;
			return;
		}
		// Spare bits go to red, then green; e.g. nbits 8 gives red 3, green 3, blue 2, and nbits 4
		// gives 2, 1, 1.
		rbits = nbits/3 + (nbits%3) - (nbits%3)/2;
		gbits = nbits/3 + (nbits%3)/2;
		bbits = nbits/3;
		twoUpR = Math.pow(2,rbits);
		twoUpB = Math.pow(2,bbits);
		twoUpG = Math.pow(2,gbits);
	}
	@Override
	public void setParam(int[] param) {
		if (param.length < 1) {
			this.setBitsNum(1);
		} else if (param[0] < 1 || param[0] > 24) {
			throw new RuntimeException("Invalid Floyd for this number of bits.");
		} else this.setBitsNum(param[0]);
	}
	@Override
	public BufferedImage warp(BufferedImage image1) {
		BufferedImage result = new BufferedImage(image1.getWidth() , image1.getHeight() , BufferedImage.TYPE_INT_ARGB);
		for (int i=0 ; i<image1.getWidth() ; i++) {
			for (int j=0 ; j<image1.getHeight() ; j++) {
				result.setRGB(i, j, image1.getRGB(i, j));
			}
		}
		for (int i = 0 ; i < result.getWidth() ; i++) {
			for (int j = 0 ; j < result.getHeight() ; j++) {
				Pixel c = new Pixel(result.getRGB(i, j));
				Pixel newC;
				newC = quantize(c);
				int rerr = c.getR() - newC.getR();
				int gerr = c.getG() - newC.getG();
				int berr = c.getB() - newC.getB();
				result.setRGB(i, j, newC.getRGB());
				for (int k = -1 ; k < 2 ; k++) {
					for (int l = -1 ; l < 2 ; l++) {
						if ((j == 0 && l == -1) || (i == 0 && k == -1) || (i == result.getWidth()-1 && k == 1) || (j == result.getHeight()-1 && l == 1)) continue;
						// Casts truncate: an error of 10 sends 3, 3 and 2.
						int rplus = (int) (rerr * floyd3[k+1][l+1]);
						int gplus = (int) (gerr * floyd3[k+1][l+1]);
						int bplus = (int) (berr * floyd3[k+1][l+1]);
						Pixel cur = new Pixel(result.getRGB(i+k, j+l));
						cur = new Pixel(Pixel.addComponent(cur.getR(), rplus),Pixel.addComponent(cur.getG(), gplus),Pixel.addComponent(cur.getB(), bplus),255);
						result.setRGB(i+k, j+l, cur.getRGB());
					}
				}
			}
		}
		return result;
	}
	protected static Pixel result = new Pixel(0);
	protected Pixel quantize(Pixel c) {
		if ((rbits+bbits+gbits) == 0) {
			// E.g. gray (128, 128, 128) sums to 384 and becomes white.
			if (c.getR() + c.getB() + c.getG() > 381) {
				result.setRGB(0xFFFFFFFF);
			} else {
				result.setRGB(0xFF000000);
			}
			return result;
		}
		if ((rbits+bbits+gbits) == 1) {
			// Four gray levels by the channel sum; e.g. a sum of 300 falls between 192 and 381 and
			// gets 0xFF555555.
			int sum = c.getR() + c.getB() + c.getG();
			if (sum > 381) {
				if (sum > 573) result.setRGB(0xFFFFFFFF);
				else result.setRGB(0xFFAAAAAA);
			} else {
				if (sum < 192) result.setRGB(0xFF000000);
				else result.setRGB(0xFF555555);
			}
			return result;
		}
		// Keep each channel's top bits, then stretch back to 0..255; e.g. with 3 red bits, 200 >>
		// 5 = 6 and 255 * 6 / 7 = 218.
		int k = c.getR();
		k = k >> (8-rbits);
		int r = 255 * k / (((int)twoUpR)-1);
		k = c.getG();
		k = k >> (8-gbits);
		int g = 255 * k / (((int)twoUpG)-1);
		k = c.getB();
		k = k >> (8-bbits);
		int b = 255 * k / (((int)twoUpB)-1);
		result.setR(r);
		result.setG(g);
		result.setB(b);
		result.setA(255);
		return result;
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
	public String help() {
		return "Performs Floyd Steinberg dither on the image. Takes number of color bits on parameter 0.";
	}
}
