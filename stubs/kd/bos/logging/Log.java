// Stand-in for the platform's interface.
package kd.bos.logging;

public interface Log {

    void info(String message);
}
