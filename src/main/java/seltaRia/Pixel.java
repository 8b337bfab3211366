/*
 * Holds one RGBA colour as four int components and converts it to and from a packed ARGB int. It
 * also offers static saturating arithmetic, compositing operators (xor, over, in, atop) and
 * distance metrics. The setters and the four-argument constructor clamp each component to 0..255.
 * The packed-int paths use masks instead, and the compositing methods assign the result alpha
 * directly.
 */
package seltaRia;

public class Pixel {						// color code: RGBA
	private int r, g, b, a;

	public Pixel(int r, int g, int b, int a) {
		setR(r); setG(g); setB(b); setA(a);
	}
	
	public Pixel(Pixel p){
		setRGB(p.getRGB());
	}

	public Pixel(int rgb) {
		// The mask keeps the top byte, but the signed right shift sign-extends it, so alpha above
		// 127 comes out negative. Adding 256 restores it: for example, 0xFF000000 shifts to -1 and
		// becomes 255.
		a = ((0xff000000 & rgb) >> 24);
		if (a < 0)
			a += 256;

		r = ((0x00ff0000 & rgb) >> 16);
		g = ((0x0000ff00 & rgb) >> 8);
		b = (0x000000ff & rgb);
	}
	
	public int getR(){
		return r;
	}
	
	public void setR(int r){
		if (r > 255)
			this.r = 255;
		else if (r < 0)
			this.r = 0;
		else
			this.r = r;
	}
	
	public int getG(){
		return g;
	}
	
	public void setG(int g){
		if (g > 255)
			this.g = 255;
		else if (g < 0)
			this.g = 0;
		else
			this.g = g;
	}
	
	public int getB(){
		return b;
	}
	
	public void setB(int b){
		if (b > 255)
			this.b = 255;
		else if (b < 0)
			this.b = 0;
		else
			this.b = b;
	}
	
	public int getA(){
		return a;
	}
	
	public void setA(int a){
		if (a > 255)
			this.a = 255;
		else if (a < 0)
			this.a = 0;
		else
			this.a = a;
	}

	public int getRGB() {
		// Packs in ARGB order. Components are already within 0..255, so no masking is needed;
		// r=255, g=0, b=0, a=255 gives 0xFFFF0000.
		int rgb = (b) | (a << 24) | (r << 16) | (g << 8);
		return rgb;
	}

	public void setRGB(int rgb) {
		a = ((0xff000000 & rgb) >> 24);
		if (a < 0)
			a += 256;

		r = ((0x00ff0000 & rgb) >> 16);
		g = ((0x0000ff00 & rgb) >> 8);
		b = (0x000000ff & rgb);
	}

	@Override
	public String toString() {
		return "Pixel [r=" + r + ", g=" + g + ", b=" + b + ", a=" + a + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + a;
		result = prime * result + b;
		result = prime * result + g;
		result = prime * result + r;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Pixel other = (Pixel) obj;
		if (a != other.a)
			return false;
		if (b != other.b)
			return false;
		if (g != other.g)
			return false;
		if (r != other.r)
			return false;
		return true;
	}
	
	/**
	 * Scales every component, alpha included, truncating toward zero. The constructor clamps the
	 * results, so c above 1 saturates at 255.
	 */
	public static Pixel mult(Pixel p, double c){
		return new Pixel((int)(p.r * c),(int)(p.g * c),(int)(p.b * c),(int)(p.a * c));
	}
	
	/**
	 * Saturating sum: 200+100 gives 255, and -30+10 gives 0.
	 */
	public static int addComponent(int c1, int c2){
		if (c1 + c2 > 255)
			return 255;
		else
			if (c1 + c2 < 0)
				return 0;
		
		return (c1 + c2);
	}
	
	public static Pixel add(Pixel p, Pixel q){
		return new Pixel(addComponent(p.r,q.r),addComponent(p.g,q.g),addComponent(p.b,q.b),addComponent(p.a,q.a));
	}
	
	public static Pixel//
	xor(Pixel p, Pixel q){
		// Alphas are normalised to 0..1. Each colour is weighted by its own alpha times the
		// other's transparency, and the result alpha is recomputed from those weights. Two opaque
		// pixels therefore give alpha 0.
		double asrc = (double)p.a / 255;
		double adst = (double)q.a / 255;
		
		Pixel res = Pixel.add(Pixel.mult(p,asrc*(1 - adst)),Pixel.mult(q,adst*(1-asrc)));
		
		res.a = (int) (255 * (asrc*(1 - adst) + adst*(1-asrc)));
		
		return res;
	}
	
	public static Pixel //
	over(Pixel p, Pixel q){
		double asrc = (double)p.a / 255;
		double adst = (double)q.a / 255;
		
		// The first two terms together equal p weighted by asrc. So with an opaque source (asrc=1)
		// the colour is p, and the computed alpha is 255 whatever adst is.
		Pixel res = 
				Pixel.add(
						Pixel.add(
								Pixel.mult(p,asrc*adst),//
								Pixel.mult(p,asrc*(1 - adst))),//
						Pixel.mult(q,adst*(1-asrc)));			
		
		res.a = (int) (255 * (asrc*adst + asrc*(1 - adst) + adst*(1-asrc)));
		
		return res;
	}
	
	public static Pixel in(Pixel p, Pixel q) {
		double asrc = (double)p.a / 255;
		double adst = (double)q.a / 255;
		
		// Only the source colour survives, scaled by both alphas. For example, asrc=1 and adst=0.5
		// halve the colour and give alpha 127.
		Pixel res = Pixel.mult(p,asrc*adst);
		res.a = (int) (255 * asrc * adst);
		
		return res;
	}
	
	public static Pixel atop(Pixel p, Pixel q) {
		double asrc = (double)p.a / 255;
		double adst = (double)q.a / 255;
		
		// Source where both are present, plus destination where only the destination is. An opaque
		// destination therefore gives alpha 255.
		Pixel res = Pixel.add(
				Pixel.mult(p,asrc*adst),
				Pixel.mult(q,adst*(1 - asrc)));
		res.a = (int) (255 * asrc * adst + 255 * (adst*(1 - asrc)));
		
		return res;
	}
	
	/**
	 * Euclidean distance over all four components
	 */
	public static double distance(Pixel p, Pixel q) {
		int difR = p.getR() - q.getR();
		int difG = p.getG() - q.getG();
		int difB = p.getB() - q.getB();
		int difA = p.getA() - q.getA();
		
		difR *= difR;
		difG *= difG;
		difB *= difB;
		difA *= difA;
		
		return Math.sqrt(difR + difG + difB + difA);
	}
	
	/**
	 * Like distance but ignores alpha, so pixels that differ only in transparency are 0 apart.
	 * Black versus white gives about 441.7.
	 */
	public static double colorDistance(Pixel p, Pixel q) {
		int difR = p.getR() - q.getR();
		int difG = p.getG() - q.getG();
		int difB = p.getB() - q.getB();
		
		difR *= difR;
		difG *= difG;
		difB *= difB;
		
		return Math.sqrt(difR + difG + difB);
	}
}
