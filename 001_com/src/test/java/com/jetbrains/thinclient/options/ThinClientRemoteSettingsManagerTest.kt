package com.jetbrains.thinclient.options

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JComponent
import javax.swing.JPanel

class ThinClientRemoteSettingsManagerTest {
    // The cache keeps the remote pages shown last; putting one more releases the oldest, a page put again becomes the newest
    @Test
    fun cacheReleasesTheLeastRecentlyShownComponent() {
        val cache = ThinClientRemoteSettingsManager().getDirectTransferComponentsCache(null)
        val released = mutableListOf<JComponent>()
        val components = List(6) { JPanel() }
        components.take(5).forEach { c -> cache.putAsFirst(c) { released.add(c) } }
        cache.putAsFirst(components[0]) { released.add(components[0]) }
        cache.putAsFirst(components[5]) { released.add(components[5]) }

        assertEquals(listOf(components[1]), released)
        assertFalse(cache.contains(components[1]))
        assertTrue(cache.contains(components[0]))
    }
}
