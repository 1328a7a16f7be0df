// Stand-in for the platform's class.
package kd.bos.context;

public class RequestContext {
}
