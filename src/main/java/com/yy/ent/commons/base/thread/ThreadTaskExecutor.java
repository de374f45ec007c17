/*
 * Thread pool that runs TaskItem jobs and lets a caller block until a submitted batch finishes.
 * execute(Collection) gives the batch one CountDownLatch, which afterExecute counts down as each
 * task ends and waitAllTaskEnd awaits. When built with isAllTaskStart false, a second one-shot
 * latch holds every worker in beforeExecute until startAllTask is called, so tasks can be queued
 * first and released together. Both latches are shared by all worker threads.
 */
package com.yy.ent.commons.base.thread;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 多线程任务执行器
 * 
 * 使用流程: <br>
 * 1. 构造ThreadTaskExecutor<br>
 * 2. 继承TaskItem完成需要执行的业务商的业务<br>
 * 3. 调用execute方式提交任务<br>
 * 4. 调用waitAllTaskEnd方式等待所有任务执行完毕<br>
 */
public class ThreadTaskExecutor extends ThreadPoolExecutor {

    /**
     * Default task queue capacity, also used when a constructor is given a size of zero or less.
     */
    private final static int TASK_QUEUE_MAX_SIZE = 100000;

    private CountDownLatch endTaskLatch;
    
    /**
     * Start gate; stays null when tasks may start at once, and once opened it is never re-armed,
     * so later tasks run without waiting.
     */
    private CountDownLatch startTaskLatch;

    private boolean isAllTaskStart = false;
    
    public ThreadTaskExecutor() {
        // Five core threads and up to fifty; with the bounded queue, threads beyond the core five
        // are only added once 100000 tasks are waiting.
        this(5, 50);
    }

    public ThreadTaskExecutor(int corePoolSize) {
        this(corePoolSize, true);
    }
    
    public ThreadTaskExecutor(String poolName, int corePoolSize) {
        this(poolName, corePoolSize, corePoolSize, true);
    }
    
    public ThreadTaskExecutor(String poolName, int corePoolSize, boolean isAllTaskStart) { 
        this(poolName, corePoolSize, corePoolSize, isAllTaskStart);
    }
    public ThreadTaskExecutor(int corePoolSize, boolean isAllTaskStart) { 
        this(null, corePoolSize, corePoolSize, isAllTaskStart);
    }

    public ThreadTaskExecutor(int corePoolSize, int maximumPoolSize) {
        this(null, corePoolSize, maximumPoolSize, true);
    }
    
    public ThreadTaskExecutor(String poolName, int corePoolSize, int maximumPoolSize) {
        this(poolName, corePoolSize, maximumPoolSize, true);
    }
    
    public ThreadTaskExecutor(String poolName, int corePoolSize, int maximumPoolSize, boolean isAllTaskStart) {
        this(poolName, corePoolSize, maximumPoolSize, TASK_QUEUE_MAX_SIZE, isAllTaskStart);
    }

    public ThreadTaskExecutor(String poolName, int corePoolSize, int maximumPoolSize,int queueSize, boolean isAllTaskStart) {
        // Threads above the core count are removed as soon as they are idle (keep-alive 0 ms); a
        // null pool name falls back to the default thread factory.
        super(corePoolSize, maximumPoolSize, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue(queueSize <= 0 ? TASK_QUEUE_MAX_SIZE : queueSize),
                poolName == null ? new BaseThreadFactory() : new BaseThreadFactory(poolName));
        this.isAllTaskStart = isAllTaskStart;
        if(!this.isAllTaskStart){
            startTaskLatch = new CountDownLatch(1);
        }
    }

    /**
     * 执行任务的线程池
     * @param taskItems 任务集合
     *
     */
    public void execute(Collection<? extends TaskItem<?, ?>> taskItems) {
        // The latch is replaced on every batch, so waitAllTaskEnd tracks only the newest one.
        CountDownLatch batchLatch = new CountDownLatch(taskItems.size());
        endTaskLatch = batchLatch;
        // For a batch of three tasks the latch starts at 3 and waitAllTaskEnd returns after the
        // third afterExecute; an empty collection gives a latch of 0 that is already open.
        for (TaskItem<?, ?> taskItem : taskItems) {
            // Each task counts down the latch of its own batch only; single tasks submitted
            // outside a batch count down none.
            taskItem.batchLatch = batchLatch;
            this.execute(taskItem);
        }
    }

    /**
     * 执行任务
     *
     * @param taskItem 任务
     */
    public void execute(TaskItem<?, ?> taskItem) {
        super.execute(taskItem);
    }

    /**
     * 等待全部任务结束
     *
     * @throws InterruptedException 等待被中断
     */
    public void waitAllTaskEnd() throws InterruptedException {
        // Before any batch has been submitted there is nothing to wait for.
        if (endTaskLatch != null) {
            endTaskLatch.await();
        }
    }
    
    /**
     * 任务启动
     */
    public void startAllTask(){
        if(startTaskLatch != null){
            startTaskLatch.countDown();
        }
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        try {
            // If the wait is interrupted, the exception is printed and the task runs without
            // waiting for the start gate.
            if(startTaskLatch != null){
                startTaskLatch.await();
            }
        } catch (InterruptedException e) {
           e.printStackTrace();
        }
    }
    
    protected void afterExecute(Runnable r, Throwable t) {
        // afterExecute runs even when the task throws, so a failing task still counts down its
        // batch latch.
        if (r instanceof TaskItem && ((TaskItem<?, ?>) r).batchLatch != null) {
            ((TaskItem<?, ?>) r).batchLatch.countDown();
        }
    }
}
