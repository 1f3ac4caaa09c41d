// Stand-in for a command of the FFmpeg wrapper library (processing.ffmpeg.videokit), which is not
// served: it runs the command line with Debian's ffmpeg program.
package processing.ffmpeg.videokit;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Command {

    /**
     * The code when the waiting thread is interrupted; ffmpeg is stopped.
     */
    static final int INTERRUPTED = -1;

    private final c_2 logLevel;
    private final boolean overwrite;
    private final String input;
    private final String output;
    private final String custom;

    Command(c_2 logLevel, boolean overwrite, String input, String output, String custom) {
        this.logLevel = logLevel;
        this.overwrite = overwrite;
        this.input = input;
        this.output = output;
        this.custom = custom;
    }

    /**
     * Runs ffmpeg and waits for it; the result holds ffmpeg's exit code, or -1 when the wait is
     * interrupted.
     */
    public Result a() {
        List<String> line = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
        if (logLevel == c_2.NO_LOG) {
            line.addAll(Arrays.asList("-loglevel", "quiet"));
        }
        if (overwrite) {
            line.add("-y");
        }
        line.addAll(Arrays.asList("-i", input));
        for (String part : custom.trim().split("\\s+")) {
            if (!part.isEmpty()) {
                line.add(part);
            }
        }
        line.add(output);

        ProcessBuilder builder = new ProcessBuilder(line).redirectErrorStream(true);
        builder.redirectOutput(logLevel == c_2.NO_LOG ? ProcessBuilder.Redirect.DISCARD : ProcessBuilder.Redirect.INHERIT);
        Process process;
        try {
            process = builder.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try {
            return new Result(process.waitFor());
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            return new Result(INTERRUPTED);
        }
    }
}
