/*
 * Builds a tiled mosaic in three passes: every squareSize block takes its average color, then a
 * grout row two pixels into each block is darkened along with a random neighbour row, then a grout
 * column two pixels into each block is darkened. Grout pixels are forced opaque.
 */
package seltaRia.transformers.warpers;

import seltaRia.Pixel;
import seltaRia.transformers.TransformerVisitor;

import java.awt.image.BufferedImage;
import java.util.Random;

/**
 * Applies a simple/primitive omfer mosaic.
 *
 */
public class OmferMosaic extends Warper {
	private static final String key = "-mosaic";
	private int squareSize = 6;
	@Override
	public BufferedImage warp(BufferedImage image1) {
		BufferedImage result = new BufferedImage(image1.getWidth() , image1.getHeight() , BufferedImage.TYPE_INT_ARGB); 
		for (int i=0 ; i<image1.getWidth() ; i+=squareSize) {
			for (int j=0 ; j<image1.getHeight() ; j+=squareSize) {
				int r=0;
				int g=0;
				int b=0;
				int a=0;
				int n=0;
				for (int k=0 ; k<squareSize && i+k<image1.getWidth() ; k++) {
					for (int w=0 ; w<squareSize && j+w<image1.getHeight() ; w++) {
						Pixel cur = new Pixel(image1.getRGB(k+i,j+w));
						r += cur.getR();
						g += cur.getG();
						b += cur.getB();
						a += cur.getA();
						n++;
					}
				}
				// The divisor is the number of pixels summed, so a block clipped by the border
				// averages only its own pixels: a 2-by-6 remainder sums 12 pixels and divides by 12.
				r /= n;
				g /= n;
				b /= n;
				a /= n;
				Pixel avg = new Pixel(r,g,b,255);
				// Average alpha under 128 makes the whole tile fully transparent; otherwise it
				// stays opaque.
				if (a < 128) avg.setA(0);
				for (int k=0 ; k<squareSize && i+k<image1.getWidth() ; k++) {
					for (int w=0 ; w<squareSize && j+w<image1.getHeight() ; w++) {
						result.setRGB(k+i,j+w , avg.getRGB());
					}
				}
			}
		}
		Random r = new Random();
		for (int i=0 ; i<image1.getWidth(); i+=squareSize) {
			for (int j=2 ; j<image1.getHeight(); j+=squareSize) {
				// Random.nextInt may be negative and % keeps the sign, so only a remainder of 0,
				// about one value in three, darkens the row above; otherwise the row below.
				int inout = (r.nextInt() % 3 == 0) ? -1 : 1;
				for (int k=0 ; k<squareSize && i+k<image1.getWidth() ; k++) {
					// The first five pixels of the grout row are halved, any beyond are scaled by
					// 0.75.
					if (k<5) {
						Pixel p = Pixel.mult(new Pixel(result.getRGB(k+i,j)), 0.5);
						p.setA(255);
						result.setRGB(k+i, j, p.getRGB());
					} else {
						Pixel p = Pixel.mult(new Pixel(result.getRGB(k+i,j)), 0.75);
						p.setA(255);
						result.setRGB(k+i, j, p.getRGB());
					}
					if (j + inout - image1.getHeight() < 0 && j + inout >= 0) {
						Pixel p = Pixel.mult(new Pixel(result.getRGB(k+i,j+inout)), 0.75);
						p.setA(255);
						result.setRGB(k+i, j+inout, p.getRGB());
					}
				}
			}
		}
		for (int i=2 ; i<image1.getWidth(); i+=squareSize) {
			for (int j=0 ; j<image1.getHeight(); j+=squareSize) {
				for (int k=0 ; k<squareSize && j+k<image1.getHeight() ; k++) {
					// Offset 4 is left undarkened in each block's grout column.
					if (k!=4) {
						Pixel p = Pixel.mult(new Pixel(result.getRGB(i,j+k)), 0.75);
						p.setA(255);
						result.setRGB(i, j+k , p.getRGB());
					}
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
	public void setParam(int[] param) {
		if (param.length < 1) {
			squareSize = 6;
		} else if (param[0] < 1) {
			throw new RuntimeException("Unable to create mosaice with this square size.");
		} else {
			squareSize = param[0];
		}
	}
	@Override
	public String getString() {
		return key;
	}
	@Override
	public String help() {
		return "Creates a primitive mosaic of the image. Takes square size on parameter 0.";
	}
}
