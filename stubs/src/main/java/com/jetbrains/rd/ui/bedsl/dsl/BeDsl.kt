// Stand-in for the host platform: builders of client-side control models.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeLabel

fun label(text: String): BeLabel = BeLabel(text)
