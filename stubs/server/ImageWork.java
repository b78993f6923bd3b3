package server;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

/**
 * Stand-in for the work of the app's image server (see ImageServer): plain image operations on
 * java.awt images, each result computed from the image sent.
 */
final class ImageWork {

    private ImageWork() {
    }

    /** The image, or null when the bytes are no image ImageIO can read. */
    static BufferedImage decode(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return null;
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image == null) return null;
            BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            rgb.getGraphics().drawImage(image, 0, 0, null);
            return rgb;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Background removal: white where a pixel is not reached from the border through pixels near the border colour. */
    static BufferedImage backgroundMask(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        long r = 0, g = 0, b = 0, n = 0;
        for (int x = 0; x < w; x++) for (int y : new int[]{0, h - 1}) { int c = image.getRGB(x, y); r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255; n++; }
        for (int y = 0; y < h; y++) for (int x : new int[]{0, w - 1}) { int c = image.getRGB(x, y); r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255; n++; }
        int border = (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
        boolean[] background = flood(image, border, 60, true, true);
        return mask(w, h, background, true);
    }

    /** Sky: pixels reached from the top edge through pixels near the top row's colour. */
    static BufferedImage skyMask(BufferedImage image) {
        int w = image.getWidth();
        long r = 0, g = 0, b = 0;
        for (int x = 0; x < w; x++) { int c = image.getRGB(x, 0); r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255; }
        int top = (int) (r / w) << 16 | (int) (g / w) << 8 | (int) (b / w);
        // White and see-through over the sky, black and opaque over the rest: the editor cuts the
        // chosen sky away where the mask is opaque (DST_OUT).
        boolean[] sky = flood(image, top, 60, false, true);
        BufferedImage mask = new BufferedImage(w, image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int p = 0; p < sky.length; p++) mask.setRGB(p % w, p / w, sky[p] ? 0x00FFFFFF : 0xFF000000);
        return mask;
    }

    private static boolean[] flood(BufferedImage image, int colour, int threshold, boolean allBorders, boolean top) {
        int w = image.getWidth(), h = image.getHeight();
        boolean[] reached = new boolean[w * h];
        int[] stack = new int[w * h];
        int size = 0;
        for (int p = 0; p < w * h; p++) {
            int x = p % w, y = p / w;
            boolean seed = (top && y == 0) || (allBorders && (y == h - 1 || x == 0 || x == w - 1));
            if (seed && distance(image.getRGB(x, y), colour) <= threshold) { reached[p] = true; stack[size++] = p; }
        }
        while (size > 0) {
            int p = stack[--size], x = p % w, y = p / w;
            int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
            for (int q : next) {
                if (q < 0 || reached[q] || distance(image.getRGB(q % w, q / w), colour) > threshold) continue;
                reached[q] = true;
                stack[size++] = q;
            }
        }
        return reached;
    }

    private static double distance(int c1, int c2) {
        int dr = ((c1 >> 16) & 255) - ((c2 >> 16) & 255), dg = ((c1 >> 8) & 255) - ((c2 >> 8) & 255), db = (c1 & 255) - (c2 & 255);
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }

    private static BufferedImage mask(int w, int h, boolean[] set, boolean inverted) {
        BufferedImage mask = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
        for (int p = 0; p < set.length; p++) mask.setRGB(p % w, p / w, set[p] != inverted ? 0xFFFFFF : 0);
        return mask;
    }

    /** The white pixels of a mask, scaled to w x h. */
    static boolean[] maskPixels(BufferedImage mask, int w, int h) {
        BufferedImage scaled = scale(mask, w, h);
        boolean[] set = new boolean[w * h];
        for (int p = 0; p < set.length; p++) {
            int c = scaled.getRGB(p % w, p / w);
            set[p] = (((c >> 16) & 255) + ((c >> 8) & 255) + (c & 255)) / 3 > 127;
        }
        return set;
    }

    /** Object removal: masked pixels filled, ring by ring, with the mean of their known neighbours. */
    static BufferedImage fill(BufferedImage image, BufferedImage mask) {
        int w = image.getWidth(), h = image.getHeight();
        boolean[] unknown = maskPixels(mask, w, h);
        BufferedImage out = copy(image);
        boolean changed = true;
        while (changed) {
            changed = false;
            boolean[] next = unknown.clone();
            for (int p = 0; p < unknown.length; p++) {
                if (!unknown[p]) continue;
                int x = p % w, y = p / w, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -1; dy <= 1; dy++) for (int dx = -1; dx <= 1; dx++) {
                    int nx = x + dx, ny = y + dy;
                    if (nx < 0 || ny < 0 || nx >= w || ny >= h || unknown[ny * w + nx]) continue;
                    int c = out.getRGB(nx, ny);
                    r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255; n++;
                }
                if (n == 0) continue;
                out.setRGB(x, y, (r / n) << 16 | (g / n) << 8 | (b / n));
                next[p] = false;
                changed = true;
            }
            unknown = next;
        }
        return out;
    }

    /** Enhance: a 3x3 sharpen, then twice the size. */
    static BufferedImage enhance(BufferedImage image) {
        float[] kernel = {0, -1, 0, -1, 5, -1, 0, -1, 0};
        BufferedImage sharp = new ConvolveOp(new Kernel(3, 3, kernel), ConvolveOp.EDGE_NO_OP, null).filter(image, null);
        return scale(sharp, image.getWidth() * 2, image.getHeight() * 2);
    }

    /** Enhance with a model (0..2: a stronger sharpen each) to factor times the size. */
    static BufferedImage enhance(BufferedImage image, int model, int factor) {
        float a = 1 + model * 0.5f;
        float[] kernel = {0, -a, 0, -a, 1 + 4 * a, -a, 0, -a, 0};
        BufferedImage sharp = new ConvolveOp(new Kernel(3, 3, kernel), ConvolveOp.EDGE_NO_OP, null).filter(copy(image), null);
        return scale(sharp, image.getWidth() * factor, image.getHeight() * factor);
    }

    /** Faces: the boxes (x, y, width, height) of the skin-coloured parts bigger than 1/200 of the image, largest first. */
    static List<int[]> faces(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        boolean[] skin = new boolean[w * h];
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            int c = image.getRGB(x, y), r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
            skin[y * w + x] = r > 95 && g > 40 && b > 20 && r > g + 15 && r > b && r - Math.min(g, b) > 15;
        }
        List<int[]> faces = new ArrayList<>();
        int[] stack = new int[w * h];
        for (int start = 0; start < skin.length; start++) {
            if (!skin[start]) continue;
            int minX = w, minY = h, maxX = -1, maxY = -1, size = 0;
            stack[size++] = start;
            skin[start] = false;
            while (size > 0) {
                int p = stack[--size], x = p % w, y = p / w;
                minX = Math.min(minX, x); maxX = Math.max(maxX, x); minY = Math.min(minY, y); maxY = Math.max(maxY, y);
                int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
                for (int q : next) if (q >= 0 && skin[q]) { skin[q] = false; stack[size++] = q; }
            }
            int[] box = {minX, minY, maxX - minX + 1, maxY - minY + 1};
            if (box[2] * box[3] * 200 >= w * h) faces.add(box);
        }
        faces.sort((p, q) -> q[2] * q[3] - p[2] * p[3]);
        return faces;
    }

    /** Restoration: each channel stretched so that its 1st..99th percentile spans 0..255. */
    static BufferedImage contrastStretch(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        int[][] histogram = new int[3][256];
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            int c = image.getRGB(x, y);
            for (int ch = 0; ch < 3; ch++) histogram[ch][(c >> (16 - 8 * ch)) & 255]++;
        }
        int[] low = new int[3], high = new int[3];
        for (int ch = 0; ch < 3; ch++) {
            int sum = 0;
            low[ch] = -1;
            for (int v = 0; v < 256; v++) {
                sum += histogram[ch][v];
                if (low[ch] < 0 && sum > w * h / 100) low[ch] = v;
                if (sum <= w * h * 99 / 100) high[ch] = v;
            }
            if (high[ch] <= low[ch]) { low[ch] = 0; high[ch] = 255; }
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            int c = image.getRGB(x, y), rgb = 0;
            for (int ch = 0; ch < 3; ch++) {
                int v = (c >> (16 - 8 * ch)) & 255;
                rgb |= clamp((v - low[ch]) * 255 / (high[ch] - low[ch])) << (16 - 8 * ch);
            }
            out.setRGB(x, y, rgb);
        }
        return out;
    }

    /** Restyle: hue turned by an angle taken from the style, colours posterized to 6 levels. */
    static BufferedImage restyle(BufferedImage image, String style) {
        float turn = Math.floorMod(String.valueOf(style).hashCode(), 360) / 360f;
        BufferedImage out = copy(image);
        float[] hsb = new float[3];
        for (int y = 0; y < out.getHeight(); y++) for (int x = 0; x < out.getWidth(); x++) {
            int c = out.getRGB(x, y);
            java.awt.Color.RGBtoHSB((c >> 16) & 255, (c >> 8) & 255, c & 255, hsb);
            int rgb = java.awt.Color.HSBtoRGB(hsb[0] + turn, Math.min(1f, hsb[1] * 1.3f), Math.round(hsb[2] * 5) / 5f);
            out.setRGB(x, y, rgb & 0xFFFFFF);
        }
        return out;
    }

    /** Anime: a width x height picture whose colours and bands come from the prompt, style and seed. */
    static BufferedImage generate(String prompt, String style, long seed, int width, int height) {
        java.util.Random random = new java.util.Random(seed ^ (String.valueOf(prompt) + "|" + style).hashCode());
        int from = random.nextInt(0xFFFFFF), to = random.nextInt(0xFFFFFF), bands = 3 + random.nextInt(6);
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            float t = (float) Math.floor((float) y / height * bands) / bands;
            for (int x = 0; x < width; x++) out.setRGB(x, y, blend(from, to, t));
        }
        return out;
    }

    /** A colour between from (t = 0) and to (t = 1). */
    static int blend(int from, int to, float t) {
        int rgb = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            int a = (from >> shift) & 255, b = (to >> shift) & 255;
            rgb |= clamp(Math.round(a + (b - a) * t)) << shift;
        }
        return rgb;
    }

    /** Connected parts (4-neighbours) of the white pixels of a mask: each one's box and its own mask. */
    static List<int[]> parts(boolean[] set, int w, int h, List<BufferedImage> masks) {
        int[] label = new int[set.length];
        List<int[]> boxes = new ArrayList<>();
        int[] stack = new int[set.length];
        for (int start = 0; start < set.length; start++) {
            if (!set[start] || label[start] != 0) continue;
            int id = boxes.size() + 1, minX = w, minY = h, maxX = -1, maxY = -1;
            BufferedImage part = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
            int size = 0;
            stack[size++] = start;
            label[start] = id;
            while (size > 0) {
                int p = stack[--size], x = p % w, y = p / w;
                part.setRGB(x, y, 0xFFFFFF);
                minX = Math.min(minX, x); maxX = Math.max(maxX, x); minY = Math.min(minY, y); maxY = Math.max(maxY, y);
                int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
                for (int q : next) if (q >= 0 && set[q] && label[q] == 0) { label[q] = id; stack[size++] = q; }
            }
            boxes.add(new int[]{minX, minY, maxX - minX + 1, maxY - minY + 1});
            masks.add(part);
        }
        return boxes;
    }

    /** The image no taller than maxHeight, same aspect. */
    static BufferedImage limitHeight(BufferedImage image, int maxHeight) {
        if (maxHeight <= 0 || image.getHeight() <= maxHeight) return image;
        return scale(image, Math.max(1, image.getWidth() * maxHeight / image.getHeight()), maxHeight);
    }

    /**
     * The edits of a smaller edited copy put onto the full-size image: the full-size image scaled to
     * the copy's size tells where the copy was changed (a colour distance over 40, with the pixels
     * next to it); there the copy, scaled up, replaces the full-size pixels.
     */
    static BufferedImage applyEdits(BufferedImage full, BufferedImage edited) {
        int w = full.getWidth(), h = full.getHeight(), ew = edited.getWidth(), eh = edited.getHeight();
        BufferedImage before = scale(full, ew, eh), after = scale(edited, w, h), out = copy(full);
        boolean[] changed = new boolean[ew * eh];
        for (int p = 0; p < changed.length; p++) {
            changed[p] = distance(before.getRGB(p % ew, p / ew), edited.getRGB(p % ew, p / ew)) > 40;
        }
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            int ex = x * ew / w, ey = y * eh / h;
            boolean edit = false;
            for (int dy = -1; dy <= 1 && !edit; dy++) for (int dx = -1; dx <= 1 && !edit; dx++) {
                int nx = ex + dx, ny = ey + dy;
                edit = nx >= 0 && ny >= 0 && nx < ew && ny < eh && changed[ny * ew + nx];
            }
            if (edit) out.setRGB(x, y, after.getRGB(x, y));
        }
        return out;
    }

    /** A small animated GIF going from the first image to the second. */
    static byte[] transitionGif(BufferedImage from, BufferedImage to, int frames) throws IOException {
        BufferedImage end = scale(to, from.getWidth(), from.getHeight());
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (int i = 0; i < frames; i++) {
                BufferedImage frame = new BufferedImage(from.getWidth(), from.getHeight(), BufferedImage.TYPE_INT_RGB);
                float t = frames == 1 ? 1f : (float) i / (frames - 1);
                for (int y = 0; y < frame.getHeight(); y++) for (int x = 0; x < frame.getWidth(); x++) {
                    frame.setRGB(x, y, blend(from.getRGB(x, y), end.getRGB(x, y), t));
                }
                IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(frame), null);
                String format = metadata.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(format);
                IIOMetadataNode control = new IIOMetadataNode("GraphicControlExtension");
                control.setAttribute("disposalMethod", "none");
                control.setAttribute("userInputFlag", "FALSE");
                control.setAttribute("transparentColorFlag", "FALSE");
                control.setAttribute("delayTime", "10");
                control.setAttribute("transparentColorIndex", "0");
                root.appendChild(control);
                metadata.setFromTree(format, root);
                writer.writeToSequence(new IIOImage(frame, null, metadata), null);
            }
            writer.endWriteSequence();
        } finally {
            writer.dispose();
        }
        return bytes.toByteArray();
    }

    private static BufferedImage scale(BufferedImage image, int w, int h) {
        if (image.getWidth() == w && image.getHeight() == h) return image;
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.drawImage(image, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    private static BufferedImage copy(BufferedImage image) {
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        out.getGraphics().drawImage(image, 0, 0, null);
        return out;
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }
}
