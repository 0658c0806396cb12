// Stand-in for the app's picture hosts (dishes, restaurants, categories, stories): one placeholder for every path under /pictures/.
package stubs.backend;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

/** A plain PNG made at start: one solid rectangle of {@link #COLOR}, the size of a dish picture. */
public final class Pictures {

    /** The placeholder's colour (ARGB). */
    public static final int COLOR = 0xFFD9CBB8;

    static final String PREFIX = "/pictures/";

    private static final byte[] PNG = png(584, 396);

    private Pictures() {
    }

    static BackendServer.Resp placeholder() {
        return new BackendServer.Resp(200, PNG, "image/png");
    }

    private static byte[] png(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(COLOR));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
