/*
 * Keeps a list of the zip file names found in a shaderpacks folder and opens single entries from
 * those zips as streams. getShaderpacksDir resolves the folder once, under the directory given by
 * f_91069_, creating it if missing, and every other method goes through it. loadShaderPacks
 * rebuilds the shared static list that getLoadedPacks exposes, so callers see an empty list until
 * it has run. getFileFromZip does not need a prior scan, since it looks the pack up by file name
 * directly.
 */
package com.solvitra;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraft.client.Minecraft;

public class ShaderPackLoader {

    /**
     * Cached after the first call. It is set even when creating the folder fails, so later calls
     * do not try again.
     */
    private static Path SHADER_DIR;

    private static final List<String> loadedPacks = new ArrayList<>();

    private static Path getShaderpacksDir() {
        if (SHADER_DIR == null) {
            Path mcDir = Minecraft.m_91087_().f_91069_.toPath();
            SHADER_DIR = mcDir.resolve("shaderpacks");

            try {
                if (!Files.exists(SHADER_DIR)) {
                    Files.createDirectories(SHADER_DIR);
                    System.out.println("[SolviTra] Created shaderpacks folder at: " + SHADER_DIR.toAbsolutePath());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return SHADER_DIR;
    }

    public static void loadShaderPacks() {
        // Cleared first so that a rescan drops packs removed from the folder instead of appending
        // duplicates.
        loadedPacks.clear();
        Path shaderDir = getShaderpacksDir();

        // The glob matches only names ending in .zip, so unpacked folders and other files are not
        // listed. If the scan fails partway, the names gathered so far are kept.
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(shaderDir, "*.zip")) {
            for (Path zipPath : stream) {
                loadedPacks.add(zipPath.getFileName().toString());
                System.out.println("[SolviTra] Found shader pack: " + zipPath.getFileName());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (loadedPacks.isEmpty()) {
            System.out.println("[SolviTra] No shader packs found in " + shaderDir.toAbsolutePath());
        }
    }

    public static List<String> getLoadedPacks() {
        // A read-only view over the live list, so a later loadShaderPacks changes what an earlier
        // caller sees.
        return Collections.unmodifiableList(loadedPacks);
    }

    /**
     * The pack name is resolved inside the shaderpacks folder. When the entry is missing, the zip
     * is closed before throwing; else closing the returned stream closes it.
     */
    public static InputStream getFileFromZip(String packName, String filePath) throws IOException {
        Path zipPath = getShaderpacksDir().resolve(packName);
        if (!Files.exists(zipPath)) throw new IOException("Shader pack not found: " + zipPath);

        ZipFile zipFile = new ZipFile(zipPath.toFile());
        ZipEntry entry = zipFile.getEntry(filePath);
        if (entry == null) {
            zipFile.close();
            throw new IOException("File not found inside shader pack: " + filePath);
        }

        return new FilterInputStream(zipFile.getInputStream(entry)) {
            @Override
            public void close() throws IOException {
                super.close();
                zipFile.close();
            }
        };
    }
}
