// Stand-in for the result of a command of the FFmpeg wrapper library (processing.ffmpeg.videokit),
// which is not served.
package processing.ffmpeg.videokit;

public class Result {

    private final int code;

    Result(int code) {
        this.code = code;
    }

    /**
     * ffmpeg's exit code: 0 on success, 1 when it could not read the input; -1 when the wait was
     * interrupted.
     */
    public int a() {
        return code;
    }
}
