// Stand-in for the host platform: rd models of Build tool-window events.
package com.jetbrains.rd.ide.model

class TextControlId(val id: String)

class FilePositionModel(val filePath: String, val line: Int, val column: Int)

enum class MessageEventKind { Error, Warning, Info, Statistics, Simple }

enum class BuildResultKindModel { Success, Failure, Skipped, Other }

class BuildDescriptorModel(
  val id: Long, val title: String, val workingDir: String, val startTime: Long,
  val activateToolWindowWhenAdded: Boolean?, val activateToolWindowWhenFailed: Boolean?, val autoFocusContent: Boolean?,
)

abstract class BuildEventModel(val buildId: Long, val eventId: Long, val parentId: Long?, val eventTime: Long, val message: String)

class PlainBuildEventModel(buildId: Long, eventId: Long, parentId: Long?, eventTime: Long, message: String) :
  BuildEventModel(buildId, eventId, parentId, eventTime, message)

class ProgressBuildEventModel(val total: Long, val progress: Long, val unit: String,
                              buildId: Long, eventId: Long, parentId: Long?, eventTime: Long, message: String) :
  BuildEventModel(buildId, eventId, parentId, eventTime, message)

class OutputBuildEventModel(val isStdOut: Boolean, buildId: Long, eventId: Long, parentId: Long?, eventTime: Long, message: String) :
  BuildEventModel(buildId, eventId, parentId, eventTime, message)

class MessageEventModel(val kind: MessageEventKind, val group: String, val navigatable: FilePositionModel?, val details: String?,
                        buildId: Long, eventId: Long, parentId: Long?, eventTime: Long, message: String) :
  BuildEventModel(buildId, eventId, parentId, eventTime, message)

class FinishEventModel(val result: BuildResultKindModel, buildId: Long, eventId: Long, parentId: Long?, eventTime: Long, message: String) :
  BuildEventModel(buildId, eventId, parentId, eventTime, message)

class FinishBuildEventModel(val result: BuildResultKindModel, buildId: Long, eventId: Long, parentId: Long?, eventTime: Long, message: String) :
  BuildEventModel(buildId, eventId, parentId, eventTime, message)

class StartEventModel(buildId: Long, eventId: Long, parentId: Long?, eventTime: Long, message: String) :
  BuildEventModel(buildId, eventId, parentId, eventTime, message)

class StartBuildEventModel(val buildDescriptor: BuildDescriptorModel, val consoleTextControlId: TextControlId?,
                           buildId: Long, eventId: Long, parentId: Long?, eventTime: Long, message: String) :
  BuildEventModel(buildId, eventId, parentId, eventTime, message)
