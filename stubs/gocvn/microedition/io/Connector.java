package gocvn.microedition.io;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * Stand-in for the vendor SDK's SMS connector, which is not available outside the phone vendor's
 * build. It never opens a connection, so every SMS purchase ends unpaid (STATUS_CANCELED).
 */
public final class Connector
{
    public static Connection open(String address) throws IOException
    {
        throw new IOException("SMS billing is not available: " + address);
    }
}
