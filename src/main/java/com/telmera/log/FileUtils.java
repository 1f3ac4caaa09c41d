package com.telmera.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    private static final String TAG = "com.telmera.a.a";

    /**
     * Copies source to target in 4096-byte chunks; returns silently if the source is missing, and
     * throws on a failed open, read or write, so callers can tell a partial copy from success.
     */
    public static void copyFile( String source, String target ) throws IOException {
        File srcFile = new File( source );
        File dstFile = new File( target );

        if ( !srcFile.exists() )  return;

        FileInputStream mInFileStream   = null;
        FileOutputStream mOutFileStrream= null;
        try
        {
            byte[] inData = new byte[ 4096 ];

            int  nRead= 0;

            mInFileStream    = new FileInputStream( srcFile );
            mOutFileStrream  = new FileOutputStream( dstFile );

            // read returns -1 only at end of stream; a zero-length read writes nothing and loops
            // again.
            while ( (nRead= mInFileStream.read( inData ) ) >= 0 )
                mOutFileStrream.write( inData, 0, nRead );

        } finally {
            // Output is closed before input; input is closed even when closing output fails.
            try {
                try {
                    if ( mOutFileStrream != null )
                        mOutFileStrream.close();
                } finally {
                    if ( mInFileStream   != null )
                        mInFileStream  .close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
