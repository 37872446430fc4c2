// Stand-in for GPUImage 1.x's GPUImageToneCurveFilter: not the library.
// It reads a Photoshop .acv curve file and keeps its control points; it renders nothing.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GPUImageToneCurveFilter extends GPUImageFilter {

    private PointF[][] curves;

    /**
     * Reads an .acv file: big-endian shorts giving the version, the number of curves, then for
     * each curve its number of points and each point as (output, input), 0..255. The curves come
     * in the file's order: RGB composite, red, green, blue. Each point is kept as
     * PointF(input, output). A stream that ends early or fails throws.
     */
    public void setFromCurveFileInputStream(InputStream input) {
        try {
            DataInputStream in = new DataInputStream(input);
            in.readShort();
            int count = in.readShort();
            PointF[][] read = new PointF[count][];
            for (int i = 0; i < count; i++) {
                int points = in.readShort();
                read[i] = new PointF[points];
                for (int j = 0; j < points; j++) {
                    float output = in.readShort();
                    read[i][j] = new PointF(in.readShort(), output);
                }
            }
            in.close();
            curves = read;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public PointF[] getRgbCompositeControlPoints() {
        return curves[0];
    }

    public PointF[] getRedControlPoints() {
        return curves[1];
    }

    public PointF[] getGreenControlPoints() {
        return curves[2];
    }

    public PointF[] getBlueControlPoints() {
        return curves[3];
    }
}
