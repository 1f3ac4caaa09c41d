// Stand-in for the log level of the FFmpeg wrapper library (processing.ffmpeg.videokit), which is
// not served: NO_LOG runs Debian's ffmpeg program with its log output switched off.
package processing.ffmpeg.videokit;

public enum c_2 {
    NO_LOG
}
