package parsing;

/**
 * What a settings parser is handed beside the JSON (the crash reporter's settings clock).
 * animation.keyframe.KeyframeParser takes it; its one implementation (app.support.SupportHelper)
 * reads the clock itself, so no member is called.
 */
public interface ParseContext {
}
