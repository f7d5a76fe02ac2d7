/*
 * Copies an input stream to an output stream in 1024-byte chunks until end of stream; an exception
 * ends the copy silently, and neither stream is closed.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    public static void copyStream(InputStream is, OutputStream os) {
        try
        {
            byte[] bytes=new byte[1024];
            while(true)
            {
                int count = is.read(bytes, 0, 1024);
                if(count == -1)
                    return;
                os.write(bytes, 0, count);
            }
        }
        catch(Exception ex){}
    }
}
