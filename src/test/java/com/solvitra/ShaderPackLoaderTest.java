/*
 * Tests ShaderPackLoader's scan of the shaderpacks folder in the game directory and its reading of
 * a single entry from a pack zip.
 */
package com.solvitra;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

class ShaderPackLoaderTest {

    @Test
    void scanListsTopLevelZipsOfTheFolderItCreated() throws Exception {
        Path dir = Game.start().f_91069_.toPath().resolve("shaderpacks");
        // The game directory is new for this JVM, so the folder can only have been created by the
        // launch.
        assertTrue(Game.startOutput.contains("[SolviTra] Created shaderpacks folder"));
        Files.createDirectories(dir.resolve("sub"));
        // Only a.zip may be listed: a non-zip file and a zip inside a subfolder are left out, and
        // a rescan after deleting it must give an empty list.
        for (String file : List.of("a.zip", "notes.txt", "sub/b.zip")) Files.write(dir.resolve(file), new byte[0]);
        ShaderPackLoader.loadShaderPacks();
        assertEquals(List.of("a.zip"), ShaderPackLoader.getLoadedPacks());
        Files.delete(dir.resolve("a.zip"));
        ShaderPackLoader.loadShaderPacks();
        assertEquals(List.of(), ShaderPackLoader.getLoadedPacks());
    }

    @Test
    void readsAnEntryAndRefusesAMissingPackOrEntry() throws Exception {
        Path zip = Game.start().f_91069_.toPath().resolve("shaderpacks/pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("shaders/final.fsh"));
            out.write("void main() {}".getBytes());
        }
        // Counting this process's open descriptors in the Linux /proc listing before and after
        // shows the zip is closed once the returned stream is closed.
        int openFiles = new File("/proc/self/fd").list().length;
        try (InputStream in = ShaderPackLoader.getFileFromZip("pack.zip", "shaders/final.fsh")) {
            assertEquals("void main() {}", new String(in.readAllBytes()));
        }
        assertEquals(openFiles, new File("/proc/self/fd").list().length);
        assertThrows(IOException.class, () -> ShaderPackLoader.getFileFromZip("pack.zip", "missing.fsh"));
        assertThrows(IOException.class, () -> ShaderPackLoader.getFileFromZip("missing.zip", "shaders/final.fsh"));
        Files.delete(zip);
    }
}
