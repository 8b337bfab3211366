/*
 * Writes static settings on the registered transformers. It checks that out-of-range values are
 * refused with a RuntimeException, and that the third -repw parameter decides whether alpha counts
 * when matching white.
 */
package seltaRia.transformers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import seltaRia.ImageManager;
import seltaRia.Pixel;
import seltaRia.transformers.compositors.PixelCompositor;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Changes the transformers' static settings, so it runs in a JVM of its own.
 */
public class SettingsTest {
	/**
	 * The tests below expect Transformer.transformers to be filled by the time they read it.
	 */
	@BeforeClass
	public static void fillRegistry() {
		ImageManager.getInstance();
	}

	@Test
	public void outOfRangeSettingsAreRefused() {
		// Paired by index with modes; for example, -floyd refuses both 0 and 25, and -tri refuses
		// 101 and -1 as its third value.
		int[][] refused = {{0xFFFFFFFF, 0, -1}, {0xFFFFFFFF, -1}, {0}, {25}, {0}, {0, 0, 101}, {0, 0, -1}};
		String[] modes = {"-replace", "-repw", "-floyd", "-floyd", "-mosaic", "-tri", "-tri"};
		for (int i = 0; i < modes.length; i++) {
			try {
				Transformer.transformers.get(modes[i]).setParam(refused[i]);
				// fail throws an AssertionError, which is not a RuntimeException, so the catch
				// below never swallows it.
				fail(modes[i] + " took " + java.util.Arrays.toString(refused[i]));
			} catch (RuntimeException expected) {
			}
		}
	}

	@Test
	public void repwParameter2OfZeroRegardsAlpha() {
		PixelCompositor repw = (PixelCompositor) Transformer.transformers.get("-repw");
		Pixel halfWhite = new Pixel(0x80FFFFFF), blue = new Pixel(0xFF0000FF);
		// With 0, half-transparent white is not taken as white and comes back unchanged; with 1,
		// it is replaced by blue. The settings are left at the second call's values.
		repw.setParam(new int[] {0xFFFFFFFF, 0, 0});
		assertEquals(halfWhite, repw.composite(halfWhite, blue));
		repw.setParam(new int[] {0xFFFFFFFF, 0, 1});
		assertEquals(blue, repw.composite(halfWhite, blue));
	}
}
