/*
 * Overlays three coloured shadows onto a copy of the image: each source pixel's scaled brightness
 * is added at one, two and three times the (Xdiff, Ydiff) offset, one tint per step. The offsets
 * and strength are static, so setParam on any instance sets them for every TripleShadow.
 */
package seltaRia.transformers.warpers;

import seltaRia.Pixel;
import seltaRia.transformers.TransformerVisitor;

import java.awt.image.BufferedImage;

public class TripleShadow extends Warper {
    private static final String key = "-tri";
    private static int Xdiff = 0;
    private static int Ydiff = 0;
    private static float precentage = 0.3f; //percentage of main color to be showed

    @Override
    public BufferedImage warp(BufferedImage image1) {
        BufferedImage result = new BufferedImage(image1.getWidth(), image1.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < image1.getWidth(); i++)
            for (int j = 0; j < image1.getHeight(); j++)
                result.setRGB(i, j, image1.getRGB(i,j)); //"copy"
        //the not copy part
        for (int i = 0; i < result.getWidth(); i++)
            for (int j = 0; j < result.getHeight(); j++) {
                Pixel p = new Pixel(image1.getRGB(i,j));
                // Brightness uses integer division before scaling, e.g. R=G=B=200 gives 600/3=200,
                // times 0.3 is 60. It is read from image1, not result, so shadows never stack on
                // other shadows.
                int avg = (int)((p.getR()+p.getG()+p.getB())/3*precentage);
                // Targets outside the image are skipped, which allows negative offsets; with both
                // offsets 0 all three tints land on the pixel itself.
                if ( (i+Xdiff < result.getWidth())&&(j+Ydiff < result.getHeight())&&(i+Xdiff >=0)&&(j+Ydiff >=0))
                    result.setRGB(i+Xdiff,j+Ydiff, Pixel.add(new Pixel(result.getRGB(i+Xdiff,j+Ydiff)),new Pixel(avg,0,0,avg)).getRGB());
                if ((i+2*Xdiff < result.getWidth())&&(j+2*Ydiff < result.getHeight())&&(i+2*Xdiff >=0)&&(j+2*Ydiff >=0))
                    result.setRGB(i+2*Xdiff,j+2*Ydiff, Pixel.add(new Pixel(result.getRGB(i+2*Xdiff,j+2*Ydiff)),new Pixel(0,avg,0,avg)).getRGB());
                if ((i+3*Xdiff < result.getWidth())&&(j+3*Ydiff < result.getHeight())&&(i+3*Xdiff >=0)&&(j+3*Ydiff >=0))
                    result.setRGB(i+3*Xdiff,j+3*Ydiff, Pixel.add(new Pixel(result.getRGB(i+3*Xdiff,j+3*Ydiff)),new Pixel(0,0,avg,avg)).getRGB());
            }
        return result;
    }

    @Override
    public void accept(TransformerVisitor v) { v.visit(this); }

    @Override
    public String getString() {
        return key;
    }

    @Override
    public void setParam(int[] param) { //Xdiff, Ydiff, main color percentage
        if (param.length>0)
            Xdiff = param[0];
        if (param.length>1)
            Ydiff = param[1];
        if (param.length>2) {
            // Values outside 0..100 throw before assignment, leaving the previous strength in
            // place.
            if ((param[2]>100)||(param[2]<0))
                throw new RuntimeException("Bad precentage.");
            precentage = param[2]/100.0f;
        }
    }

    @Override
    public String help() { return "Adds three different (red, green and blue) shadows. Gets X offset for shadow at parameter 0, Y offset at parameter 1, and shadow srength at parameter 2."; }
}
