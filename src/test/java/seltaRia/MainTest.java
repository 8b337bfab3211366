/*
 * Runs the command-line entry point the way a user would, and checks the files it writes and the
 * text it prints. For each case, run writes the input images as PNGs into a per-test temporary
 * folder. It then calls Main.main with the mode flag, one path per input and an output path.
 * Afterwards it reads back out.png if that file exists. printed swaps System.out for an in-memory
 * buffer around the call and restores it in a finally block, so a throwing main cannot leave later
 * tests printing into the buffer. Usage errors are expected to print the mode list and write no
 * file.
 */
package seltaRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import javax.imageio.ImageIO;

import seltaRia.transformers.Transformer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs Main.main as a user does, at the transformers' own settings, on PNGs written here.
 */
public class MainTest {
	/**
	 * Every flag that the usage listing must show; assertListsModes looks for each one with a tab
	 * on both sides.
	 */
	static final String[] MODES = {"-atop", "-floyd", "-in", "-mask", "-mosaic", "-ordered", "-over",
			"-repw", "-replace", "-sin", "-stroke", "-tri", "-xor"};

	/**
	 * A fresh folder for each test, so no out.png from an earlier test exists when run checks
	 * result.exists().
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * TYPE_INT_ARGB keeps the alpha byte, so transparent and half-transparent inputs survive the
	 * PNG round trip.
	 */
	static BufferedImage image(int w, int h, int argb) {
		BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < w; x++)
			for (int y = 0; y < h; y++)
				im.setRGB(x, y, argb);
		return im;
	}

	/** Writes the inputs, runs the mode and returns what it wrote, or null; out[0] gets stdout. */
	BufferedImage run(String[] out, String mode, BufferedImage... in) throws IOException {
		// The layout is the mode first, then the inputs, then the output path; two input images
		// give four arguments.
		String[] args = new String[in.length + 2];
		args[0] = mode;
		for (int i = 0; i < in.length; i++) {
			// newFile picks a unique name, so several inputs never overwrite each other.
			File f = dir.newFile();
			ImageIO.write(in[i], "png", f);
			args[i + 1] = f.getPath();
		}
		File result = new File(dir.getRoot(), "out.png");
		args[in.length + 1] = result.getPath();
		out[0] = printed(args);
		// Null means Main wrote nothing, which the error cases assert.
		return result.exists() ? ImageIO.read(result) : null;
	}

	BufferedImage run(String mode, BufferedImage... in) throws IOException {
		return run(new String[1], mode, in);
	}

	static String printed(String... args) {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The buffer is read only after main returns, and toString decodes it with the platform
		// default charset.
		System.setOut(new PrintStream(buf, true));
		try {
			Main.main(args);
		} finally {
			System.setOut(old);
		}
		return buf.toString();
	}

	static void assertListsModes(String printed) {
		// Passing the printed text as the message shows the whole output when the check fails.
		assertTrue(printed, printed.startsWith("Available commands:"));
		for (String m : MODES)
			assertTrue(m, printed.contains("\t" + m + "\t"));
	}

	@Test
	public void noOrUnknownModePrintsEveryMode() {
		assertListsModes(printed());
		// An unknown flag lists the modes even when valid-looking file arguments follow it.
		assertListsModes(printed("-nope", "a.png", "b.png"));
	}

	@Test
	public void compositorErrorsAndMissingInputWriteNothing() throws IOException {
		String[] out = new String[1];
		// The two inputs differ in size, 2x2 against 3x3.
		assertNull(run(out, "-xor", image(2, 2, 0xFF000000), image(3, 3, 0xFF000000)));
		assertListsModes(out[0]);
		// A new process starts with slot 1 empty.
		ImageManager.getInstance().setImage(1, null);
		// A two-image mode is given only one input, so it must find slot 1 empty rather than reuse
		// an image left there by another test.
		assertNull(run(out, "-over", image(2, 2, 0xFF000000)));
		assertListsModes(out[0]);
		// The input path does not exist, so printed is called directly instead of run, which would
		// have written a file.
		out[0] = printed("-floyd", new File(dir.getRoot(), "missing.png").getPath(),
				new File(dir.getRoot(), "out.png").getPath());
		assertListsModes(out[0]);
		assertTrue(!new File(dir.getRoot(), "out.png").exists());
	}

	@Test
	public void xorOfTwoOpaquePixelsIsTransparent() throws IOException {
		// Zero is fully transparent black.
		assertEquals(0, run("-xor", image(1, 1, 0xFF102030), image(1, 1, 0xFFA0B0C0)).getRGB(0, 0));
	}

	@Test
	public void overOfAnOpaquePixelIsThatPixel() throws IOException {
		// The first pixel is opaque, so none of the second pixel shows through.
		assertEquals(0xFF102030, run("-over", image(1, 1, 0xFF102030), image(1, 1, 0xFFA0B0C0)).getRGB(0, 0));
	}

	@Test
	public void inScalesBothColourAndAlphaByTheTwoAlphas() throws IOException {
		// 128/255 of (200, 100, 50) truncated, alpha 255 * 128/255 * 1
		assertEquals(0x80643219, run("-in", image(1, 1, 0x80C86432), image(1, 1, 0xFF28507A)).getRGB(0, 0));
	}

	@Test
	public void atopAddsTheSecondPixelWhereTheFirstIsTransparent() throws IOException {
		// (100, 50, 25) from image 1 at 128/255 plus (19, 39, 59) from image 2 at 127/255; alpha is image 2's
		assertEquals(0xFF775954, run("-atop", image(1, 1, 0x80C86432), image(1, 1, 0xFF285078)).getRGB(0, 0));
	}

	@Test
	public void maskTakesAlphaFromTheMeanOfImage2Colour() throws IOException {
		// The colour comes from image 1, and the alpha comes from image 2's mean: (90 + 120 + 150)
		// / 3 = 120, which is 0x78.
		assertEquals(0x780A141E, run("-mask", image(1, 1, 0xFF0A141E), image(1, 1, 0xFF5A7896)).getRGB(0, 0));
	}

	@Test
	public void repwPutsImage2WhereImage1IsWhite() throws IOException {
		BufferedImage a = image(2, 1, 0xFFFFFFFF);
		a.setRGB(1, 0, 0xFFFF0000);
		// Pixel 0 is white in image 1 and so takes image 2's blue; pixel 1 is red and stays as it
		// is.
		BufferedImage res = run("-repw", a, image(2, 1, 0xFF0000FF));
		assertEquals(0xFF0000FF, res.getRGB(0, 0));
		assertEquals(0xFFFF0000, res.getRGB(1, 0));
	}

	@Test
	public void replaceTurnsWhiteTransparent() throws IOException {
		BufferedImage a = image(2, 1, 0xFFFFFFFF);
		a.setRGB(1, 0, 0xFFFF0000);
		// A one-input mode: the white pixel becomes 0, and the red one is kept.
		BufferedImage res = run("-replace", a);
		assertEquals(0, res.getRGB(0, 0));
		assertEquals(0xFFFF0000, res.getRGB(1, 0));
	}

	/**
	 * Opaque 16x16 test card: red is x * 16, green is y * 16, and blue is (x + y) * 8, so every
	 * channel runs from 0 to 240.
	 */
	static BufferedImage gradient() {
		BufferedImage im = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < 16; x++)
			for (int y = 0; y < 16; y++)
				im.setRGB(x, y, new Pixel(x * 16, y * 16, (x + y) * 8, 255).getRGB());
		return im;
	}

	/**
	 * Checks each of the four bytes of every pixel; the byte at shift 24 is alpha and must also be
	 * exactly 255.
	 */
	static void assertOpaqueEightColours(BufferedImage res) {
		for (int x = 0; x < res.getWidth(); x++)
			for (int y = 0; y < res.getHeight(); y++)
				for (int shift = 0; shift < 32; shift += 8) {
					int c = (res.getRGB(x, y) >>> shift) & 0xFF;
					assertTrue(x + "," + y + ": " + Integer.toHexString(res.getRGB(x, y)), c == 0 || c == 255);
					if (shift == 24)
						assertEquals(255, c);
				}
	}

	@Test
	public void floydAtThreeBitsGivesOpaqueEightColours() throws IOException {
		assertOpaqueEightColours(run("-floyd", gradient()));
	}

	@Test
	public void orderedAtThreeBitsGivesOpaqueEightColours() throws IOException {
		assertOpaqueEightColours(run("-ordered", gradient()));
	}

	@Test
	public void mosaicFillsATileOffTheGroutWithItsAverage() throws IOException {
		BufferedImage res = run("-mosaic", gradient());
		// Tile (0..5, 0..5): red, green and blue average 40; the next tile's red 136 and blue 88
		for (int[] at : new int[][] {{0, 0}, {5, 0}, {0, 5}, {5, 5}, {4, 4}})
			assertEquals(0xFF282828, res.getRGB(at[0], at[1]));
		// Green stays at 40 because the next tile covers the same rows 0..5.
		assertEquals(0xFF882858, res.getRGB(6, 0));
		// The 4-by-4 border tile (12..15, 12..15) averages its own 16 pixels: 216 each
		assertEquals(0xFFD8D8D8, res.getRGB(12, 12));
	}

	@Test
	public void sinShiftsRowsWhereTheSineIsNegative() throws IOException {
		// Red holds the column and blue holds the row, so each output pixel shows which source
		// pixel it came from.
		BufferedImage im = new BufferedImage(3, 101, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < 3; x++)
			for (int y = 0; y < 101; y++)
				im.setRGB(x, y, 0xFF000000 | x << 16 | y);
		BufferedImage res = run("-sin", im);
		// Row 100: sin(100 * 6.28 / 180) < 0 moves the row to start at column 2
		int[] row0 = {0, 1, 2}, row100 = {1, 2, 0};
		for (int x = 0; x < 3; x++) {
			assertEquals(0xFF000000 | row0[x] << 16, res.getRGB(x, 0));
			assertEquals(0xFF000000 | row100[x] << 16 | 100, res.getRGB(x, 100));
		}
		// Apple's fields may give an amplitude below minus the width: it is clamped to -3, so row
		// 100 starts at column 1 (3 + 3 * 0.34) and row 45 (3 - 3 * sin 1.57) at column 0
		Transformer sin = Transformer.transformers.get("-sin");
		// Changes the shared -sin settings. The finally block puts {1, 1} back, so later tests in
		// this JVM see those values again.
		sin.setParam(new int[] {1, -10});
		try {
			res = run("-sin", im);
		} finally {
			sin.setParam(new int[] {1, 1});
		}
		int[] negative100 = {2, 0, 1};
		for (int x = 0; x < 3; x++) {
			assertEquals(0xFF000000 | negative100[x] << 16 | 100, res.getRGB(x, 100));
			assertEquals(0xFF000000 | x << 16 | 45, res.getRGB(x, 45));
		}
	}

	@Test
	public void strokeAddsAFifthOfAPercentAlongTheDiagonal() throws IOException {
		// A fully transparent canvas with one pixel set, so any non-zero output pixel was produced
		// by the stroke.
		BufferedImage im = image(40, 40, 0);
		im.setRGB(20, 20, 0xC8C8C8C8);
		BufferedImage res = run("-stroke", im);
		// 200 + 200 * 0.05, then 210 * 0.05 on the next 15 pixels down-right
		assertEquals(0xD2D2D2D2, res.getRGB(20, 20));
		// Column and row 35 are 20 + 15, the last of the 15 diagonal pixels; 36 is one step past
		// the end.
		assertEquals(0x0A0A0A0A, res.getRGB(35, 35));
		assertEquals(0, res.getRGB(36, 36));
		// The pixel to the right stays zero, so the stroke runs only along the diagonal.
		assertEquals(0, res.getRGB(21, 20));
	}

	@Test
	public void triAddsThreeShadowsOfThirtyPercentOfTheMean() throws IOException {
		// mean 130 * 0.3 = 39 onto red, green and blue, three times onto alpha
		assertEquals(0xD9EF8B81, run("-tri", image(1, 1, 0x64C8645A)).getRGB(0, 0));
	}
}
