package app.core;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class TaskQueue<TResult>
{

    /**
     * The lock object.
     */
    public final Object lock = new Object();

    /**
     * The pending tasks.
     */
    @GuardedBy( "mLock" )
    public Queue<ResultTaskListener<TResult>> pendingTasks;

    /**
     * Whether the queue is currently being drained.
     */
    @GuardedBy( "mLock" )
    public boolean draining;


    /**
     * Add task into queue
     *
     * @param task the task
     */
    public final void enqueue( final ResultTaskListener<TResult> task )
    {
        synchronized( this.lock )
        {
            if( this.pendingTasks == null )
            {
                this.pendingTasks = new ArrayDeque<>();
            }
            this.pendingTasks.add( task );
        }
    }

    public final void drainQueue( final ResultTask<TResult> listener )
    {
        // Check before really proceed.
        synchronized( this.lock )
        {
            // Only one thread drains at a time. A second caller returns at once, and the active
            // drainer runs its queued tasks. A queue that was never created has nothing to run.
            if( this.pendingTasks == null || this.draining )
            {
                return;
            }
            this.draining = true;
        }

        // Here do the loop.
        while( true )
        {
            final ResultTaskListener<TResult> task;
            synchronized( this.lock )
            {
                task = this.pendingTasks.poll();
                if( task == null )
                {
                    this.draining = false; // done
                    return;
                }
            }
            // Runs outside the lock so a task can enqueue more work without deadlock. The same
            // loop then picks that work up.
            task.onComplete( listener );
        }
    }

}
