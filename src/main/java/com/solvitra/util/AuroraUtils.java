/*
 * Loads bundled text resources as strings and prints messages with the mod's [Aurora] prefix to
 * standard output.
 */
package com.solvitra.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class AuroraUtils {

    /**
     * Reads a classpath resource, such as "/assets/solvitra/shaders/deferred.vsh", as UTF-8 text.
     */
    public static String readResourceAsString(String path) {
        try (InputStream in = AuroraUtils.class.getResourceAsStream(path)) {
            // getResourceAsStream gives null for an absent resource, so that case becomes an
            // exception naming the path, while read failures are rethrown unchecked.
            if (in == null) throw new IllegalArgumentException("[Aurora] Missing resource: " + path);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void log(String message) {
        System.out.println("[Aurora] " + message);
    }
}
