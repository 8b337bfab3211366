/*
 * Composites two images pixel by pixel on a thread pool: execute submits one task per (x, y), each
 * reading both sources there and writing the compositor's output into a shared ARGB result sized
 * like the first image. The second image must be at least that large. After shutdown, execute
 * waits at most five minutes before returning the result.
 */
package seltaRia.transformers.compositors;

import seltaRia.Pixel;

import java.awt.image.BufferedImage;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class CompositeParallelizer {
	protected final BufferedImage i1;
	protected final BufferedImage i2;
	protected final BufferedImage result;
	protected final PixelCompositor t;
	/**
	 * A single worker runs the tasks one at a time, in submission order.
	 */
	protected static final int nThreads = 1;
	private static final long timeout = 5;
	private static final TimeUnit unit = TimeUnit.MINUTES;
	protected class CompositeRunner implements Runnable {
		private final int x;
		private final int y;
		public CompositeRunner(int x, int y) {
			this.x = x;
			this.y = y;
		}
		@Override
		public void run() {
			Pixel p = new Pixel(i1.getRGB(x, y));
			Pixel q = new Pixel(i2.getRGB(x, y));
			result.setRGB(x,y,t.composite(p,q).getRGB());
		}
	}
	public CompositeParallelizer(BufferedImage image1, BufferedImage image2, PixelCompositor t) {
		this.i1 = image1;
		this.i2 = image2;
		this.result = new BufferedImage(i1.getWidth(),i1.getHeight(), BufferedImage.TYPE_INT_ARGB);
		this.t = t;
	}
	public BufferedImage execute() throws InterruptedException {
		ExecutorService e = Executors.newFixedThreadPool(nThreads);
		for (int i=0 ; i < i1.getWidth() ; i++) {
			for (int j=0 ; j < i1.getHeight() ; j++) {
				e.execute(new CompositeRunner(i, j));
			}
		}
		e.shutdown();
		e.awaitTermination(timeout, unit);
		return result;
	}
}
