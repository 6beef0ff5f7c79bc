// Stand-in for the app's backend (test and development use only): PNG pictures made with java.awt in
// headless mode, solid colours for named images and a drawn captcha.
package standin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;
import javax.imageio.ImageIO;

final class Images {
    private Images() {
    }

    /** A solid picture whose colour follows from the name, so each name keeps its own colour. */
    static byte[] solid(String name, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float hue = (name.hashCode() & 0xffff) / 65536f;
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.dispose();
        return png(img);
    }

    /** The captcha text drawn on a light background with a few noise lines. */
    static byte[] captcha(String code, long seed) {
        int w = 100, h = 40;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2E6));
        g.fillRect(0, 0, w, h);
        Random r = new Random(seed);
        g.setStroke(new BasicStroke(1f));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(0x999999 + r.nextInt(0x333333)));
            g.drawLine(r.nextInt(w), r.nextInt(h), r.nextInt(w), r.nextInt(h));
        }
        g.setColor(new Color(0x1A237E));
        try {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
            for (int i = 0; i < code.length(); i++) {
                g.drawString(String.valueOf(code.charAt(i)), 12 + i * 21, 30 + r.nextInt(5) - 2);
            }
        } catch (Throwable noFonts) {
            // A JDK without any font file: draw the digits as seven-segment strokes instead.
            g.setStroke(new BasicStroke(3f));
            for (int i = 0; i < code.length(); i++) segments(g, code.charAt(i), 14 + i * 21, 8);
        }
        g.dispose();
        return png(img);
    }

    private static final int[] SEG = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private static void segments(Graphics2D g, char c, int x, int y) {
        if (c < '0' || c > '9') return;
        int m = SEG[c - '0'], w = 12, h = 12;
        int[][] lines = {{x, y, x + w, y}, {x + w, y, x + w, y + h}, {x + w, y + h, x + w, y + 2 * h},
            {x, y + 2 * h, x + w, y + 2 * h}, {x, y + h, x, y + 2 * h}, {x, y, x, y + h}, {x, y + h, x + w, y + h}};
        for (int s = 0; s < 7; s++) {
            if ((m & (1 << s)) != 0) g.drawLine(lines[s][0], lines[s][1], lines[s][2], lines[s][3]);
        }
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
