// Stand-in for the command builder of the FFmpeg wrapper library (processing.ffmpeg.videokit),
// which is not served: it collects the parts of one ffmpeg command line.
package processing.ffmpeg.videokit;

public class CommandBuilder {

    private final c_2 logLevel;
    private boolean overwrite;
    private String input;
    private String output;
    private String custom = "";

    CommandBuilder(c_2 logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Overwrites existing output files.
     */
    public CommandBuilder a() {
        this.overwrite = true;
        return this;
    }

    /**
     * The input file.
     */
    public CommandBuilder a(String input) {
        this.input = input;
        return this;
    }

    /**
     * The output file or pattern, e.g. "dir/out%d.jpg".
     */
    public CommandBuilder b(String output) {
        this.output = output;
        return this;
    }

    /**
     * The options between input and output, separated by spaces.
     */
    public CommandBuilder c(String custom) {
        this.custom = custom;
        return this;
    }

    /**
     * Builds the command.
     */
    public Command b() {
        return new Command(logLevel, overwrite, input, output, custom);
    }
}
