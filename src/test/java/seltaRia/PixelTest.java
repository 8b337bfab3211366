package seltaRia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PixelTest {
	@Test
	public void unpacksPacksAndClamps() {
		// An alpha of 0x80 or above must not come out negative
		Pixel p = new Pixel(0x80402010);
		assertEquals(new Pixel(0x40, 0x20, 0x10, 0x80), p);
		assertEquals(0x80402010, p.getRGB());
		assertEquals(0xFFFF00FF, new Pixel(300, -5, 255, 256).getRGB());
		assertEquals(new Pixel(255, 255, 0, 255), Pixel.add(new Pixel(200, 100, 0, 255), new Pixel(100, 155, 0, 1)));
	}
}
