// Stand-in for the platform's scheduler: runs task args[0] once with name=value params.
package kd.bos.schedule.executor;

import java.util.HashMap;
import java.util.Map;

import kd.bos.context.RequestContext;

public class TaskRunner {

    public static void main(String[] args) throws Exception {
        Map<String, Object> map = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            map.put(pair[0], pair[1]);
        }
        AbstractTask task = (AbstractTask) Class.forName(args[0]).newInstance();
        task.execute(new RequestContext(), map);
    }
}
