/*
 * Thread factory that lets the JDK default factory create each thread and then renames it to the
 * configured name followed by a bracketed sequence number. A factory named "io" yields io[0],
 * io[1] and so on. The counter is atomic, so concurrent newThread calls never receive the same
 * number.
 */
package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final AtomicInteger threadCount=new AtomicInteger();
    public final ThreadFactory defaultFactory=Executors.defaultThreadFactory();

    public NamedThreadFactory(String name){
        this(name, 0);
    };

    public NamedThreadFactory(String name, int ignored) {
        this.name = StringUtil.checkNotNull(name, "Name must not be null");
    }

    public Thread newThread(Runnable runnable) {
        Thread thread = this.defaultFactory.newThread(new RunnableWrapper(runnable, 0));
        String str = this.name;
        int andIncrement = this.threadCount.getAndIncrement();
        // The capacity is only an initial size hint: 13 leaves room for two brackets, a sign and
        // the ten digits of any int.
        StringBuilder stringBuilder = new StringBuilder((String.valueOf(str).length() + 13));
        stringBuilder.append(str).append("[").append(andIncrement).append("]");
        thread.setName(stringBuilder.toString());
        return thread;
    }
}
