// Stand-in for Minecraft's MinecraftServer: only its queue of tasks for the server thread.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /** Queues a task on the server thread. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** The tick's drain: runs every queued task, those queued meanwhile included. */
    public void runAllTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
