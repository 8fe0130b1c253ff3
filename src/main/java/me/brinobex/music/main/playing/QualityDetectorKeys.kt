package me.brinobex.music.main.playing

import app.plugin.QualityDetector

/*
 * What the playing screen reads of QualityDetector's detection state: the public read-only view
 * of the names state, and the key it files a plugin/platform pair under ("pluginId#platform", as
 * the detector's own cacheKey builds it).
 */

internal val QualityDetector.namesState get() = namesFlow

internal fun QualityDetector.cacheKey(source: String, sourceKey: String): String = "$source#$sourceKey"
