// Stand-in for the host platform: the rd model of console filtering asked by the client.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Signal

enum class FilterKind { StackTrace, Console, All }

data class TextAttributesKeyModel(val externalName: String)

data class HighlighterProperties(val attributesKey: TextAttributesKeyModel, val layer: Int)

abstract class FilterHighlighterModelBase {
  abstract val key: TextAttributesKeyModel
  abstract val id: Long
  abstract val properties: HighlighterProperties
  abstract val start: Int
  abstract val end: Int
}

data class FilterHighlighterModel(
  override val key: TextAttributesKeyModel,
  override val id: Long,
  override val properties: HighlighterProperties,
  override val start: Int,
  override val end: Int,
) : FilterHighlighterModelBase()

data class FilterHyperlinkModel(
  val includeInOccurenceNavigation: Boolean,
  override val key: TextAttributesKeyModel,
  override val id: Long,
  override val properties: HighlighterProperties,
  override val start: Int,
  override val end: Int,
) : FilterHighlighterModelBase()

class FilterContext(val text: String, val filterKind: FilterKind)

class FilterNavigateContext(val text: String, val filterKind: FilterKind, val hyperlink: FilterHyperlinkModel)

class FilterProviderModel {
  val navigate: Signal<FilterNavigateContext> = Signal()
  val applyFilter: RdCall<FilterContext, List<FilterHighlighterModelBase>> = RdCall()
}

private val filterProviderModels = java.util.Collections.synchronizedMap(java.util.WeakHashMap<Solution, FilterProviderModel>())

val Solution.filterProviderModel: FilterProviderModel
  get() = filterProviderModels.getOrPut(this) { FilterProviderModel() }
