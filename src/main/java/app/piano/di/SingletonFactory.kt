package app.piano.di

import so0.a_2
import vo0.c_2

internal object SingletonFactory : (c_2, a_2) -> vk0.b_2 {
    override fun invoke(p1: c_2, p2: a_2): vk0.b_2 {
        // Delegates creation to vk0.b_2.o.a(); the Single registration keeps one result.
        return vk0.b_2.o.a()
    }
}
