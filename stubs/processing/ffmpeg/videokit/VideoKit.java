// Stand-in for the FFmpeg wrapper library (processing.ffmpeg.videokit), which is not served: the
// commands it builds are run by Debian's ffmpeg program (see Command).
package processing.ffmpeg.videokit;

public class VideoKit {

    private c_2 logLevel;

    /**
     * Sets the log level of the commands built afterwards.
     */
    public void a(c_2 logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Starts a new command.
     */
    public CommandBuilder a() {
        return new CommandBuilder(logLevel);
    }
}
