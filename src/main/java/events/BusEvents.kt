package events

/*
 * What ads.mrec.ResumableTask cases 2-6 post on the bus flows: a BusEvent around one request.
 */

class BusEvent(val request: Any)

class OpenRequest

class CloseRequest

class RefreshRequest

class UpdateRequest

class ActionRequest
