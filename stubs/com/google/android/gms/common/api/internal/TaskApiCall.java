// Stand-in for the Play services API framework (see README): a RemoteCall with its method key,
// run on a connected client to complete a Task.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskApiCall<A, T> {
    private final RemoteCall<A, TaskCompletionSource<T>> call;
    private final int methodKey;

    private TaskApiCall(RemoteCall<A, TaskCompletionSource<T>> call, int methodKey) {
        this.call = call;
        this.methodKey = methodKey;
    }

    public static <A, T> Builder<A, T> builder() {
        return new Builder<>();
    }

    /**
     * Runs the call at once on the calling thread with the given client, with no service
     * connection behind it.
     */
    public Task<T> execute(A client) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        call.accept(client, source);
        return source.getTask();
    }

    public static class Builder<A, T> {
        private RemoteCall<A, TaskCompletionSource<T>> call;
        private int methodKey;

        public Builder<A, T> run(RemoteCall<A, TaskCompletionSource<T>> call) {
            this.call = call;
            return this;
        }

        public Builder<A, T> setMethodKey(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        public TaskApiCall<A, T> build() {
            return new TaskApiCall<>(call, methodKey);
        }
    }
}
