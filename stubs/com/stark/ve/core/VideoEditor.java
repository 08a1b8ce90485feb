// Stand-in for the video-editing library: converts a video by running Debian's ffmpeg
// (ffmpeg -y -i <source> <output>), which picks the output format from its extension.
package com.stark.ve.core;

import java.io.File;
import java.io.IOException;

public class VideoEditor {

    /** Runs on the calling thread; true when ffmpeg succeeded and wrote the output. */
    public static boolean convert(String source, String output) {
        try {
            Process process = new ProcessBuilder("ffmpeg", "-y", "-i", source, output)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            return process.waitFor() == 0 && new File(output).length() > 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
