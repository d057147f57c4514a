/*
 * Value type wrapping a non-null name. Two instances are equal exactly when their names match. The
 * hash is the name's hash XORed with a fixed constant, so equal instances always hash alike.
 */
package app.encoding;

import java.util.Objects;

public final class Encoding
{

    public final String name;

    public Encoding(String s)
    {
        // A null name throws NullPointerException with this message.
        Objects.requireNonNull(s, "name is null");
        name = s;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof Encoding))
            return false;
        else
            return name.equals(((Encoding)obj).name);
    }

    @Override
    public int hashCode()
    {
        return name.hashCode() ^ 0xf4243;
    }

    @Override
    public String toString()
    {
        return (new StringBuilder("Encoding{name=\"")).append(name).append("\"}").toString();
    }
}
