/*
 * Smears each interior pixel along a diagonal by adding a fraction of it onto up to diagSize
 * neighbours, on top of a full copy of the image. The settings are static, so setParam on any
 * instance changes every Stroker.
 */
package seltaRia.transformers.warpers;

import seltaRia.Pixel;
import seltaRia.transformers.TransformerVisitor;

import java.awt.image.BufferedImage;

//create several copies of the picture and overlay them in a diagonal formation
public class Stroker extends Warper{
    protected final static String key = "-stroke";

    private static int diagSize = 16; //max diagonal size
    private static double plus = 0.05;
    private static boolean shader = false; //use as shader or not

    @Override
    public BufferedImage warp(BufferedImage image1) {
        BufferedImage res = new BufferedImage(image1.getWidth(), image1.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < image1.getWidth(); i++)
            for (int j = 0; j < image1.getHeight(); j++)
                res.setRGB(i, j, image1.getRGB(i, j)); //copy
        //add a fraction of each pixel along its diagonal
        for (int i = 0+diagSize; i < image1.getWidth()-diagSize; i++)
            for (int j = 0+diagSize; j < image1.getHeight()-diagSize; j++) {
                // Direction alternates like a checkerboard: even i+j covers k 0..diagSize-1
                // (down-right), odd covers -diagSize..-1 (up-left), and the diagSize margin keeps
                // i+k and j+k inside the image. The added colour is read from res, so earlier
                // additions carry on.
                for (int k = -diagSize*((i+j)%2); k < diagSize*((i+j+1)%2); k++)
                    if ( !shader || (new Pixel(image1.getRGB(i, j)).getA()!=0 && new Pixel(image1.getRGB(i + k, j + k)).getA() == 0) )
                        res.setRGB(i + k, j + k, Pixel.add(Pixel.mult(new Pixel(res.getRGB(i, j)),plus), new Pixel(res.getRGB(i + k, j + k))).getRGB());
            }
        return res;
    }

    @Override
    public void accept(TransformerVisitor v) { v.visit(this); }

    @Override
    public String getString() {
        return key;
    }

    @Override
    public void setParam(int[] param) {
        if (param.length>0)
            diagSize = param[0];
        if (param.length>1)
            plus = param[1]/100.0;
        if (param.length>2) {
            // In shader mode colour is only added onto pixels that are fully transparent in the
            // source, and only from source pixels that are not.
            shader = param[2]==0;
        }
    }

    @Override
    public String help() {
        return "Draws part of each pixel over adjacant pixels. Gets stretch length at parameter 0 and stretch strength at parameter 1.<br>Enter 0 at parameter 2 to use this as a shader.";
    }
}
