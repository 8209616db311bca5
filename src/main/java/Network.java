/*
 * Sends one string as the UTF-8 body of an HTTP POST and reports success as a boolean, closing the
 * connection on every path.
 */
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class Network
{
    /**
     * POSTs text to address over HTTP. True only when the server answers 200; any failure gives
     * false.
     */
    public static boolean send(String text, String address)
    {
        HttpConnection connection = null;
        try
        {
            connection = (HttpConnection)Connector.open(address);
            connection.setRequestMethod(HttpConnection.POST);
            OutputStream out = connection.openOutputStream();
            out.write(text.getBytes("UTF-8"));
            out.close();
            // The body stream is closed before the response code is read. Any code but 200, a
            // redirect included, gives false.
            return connection.getResponseCode() == HttpConnection.HTTP_OK;
        }
        catch (Exception e)
        {
            return false;
        }
        finally
        {
            // Errors while closing are caught here, so they cannot replace the value already
            // returned.
            try
            {
                if (connection != null)
                    connection.close();
            }
            catch (Exception e)
            {
            }
        }
    }
}
