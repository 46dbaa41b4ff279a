package com.rj.parallelworld.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class Test {

    fun main() {
        // withContext suspends, so the IO block finishes before the Main block starts.
        GlobalScope.launch {
            doInIOThread()
            doInMainThread()
        }
    }

    suspend fun doInIOThread() = withContext(Dispatchers.IO) {
        println("I am in io thread")
        1
    }

    suspend fun doInMainThread() = withContext(Dispatchers.Main) {
        println("I am in main thread")
    }

    fun test(){
        // Creates 100,000 executors, each scheduling 10,000 one-second-delayed tasks:
        // 1,000,000,000 tasks in all. Each executor is shut down once its tasks are scheduled, so
        // its thread ends after they have run.
        for (i in 0..99999){
            val service = Executors.newSingleThreadScheduledExecutor()
            val r = Runnable {
                print(".")
            }
            for (i in 0..9999) {
                service.schedule(r, 1, TimeUnit.SECONDS)
            }
            service.shutdown()
        }
    }
}
