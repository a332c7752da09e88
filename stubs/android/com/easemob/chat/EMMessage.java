// Stand-in for the Easemob chat SDK's EMMessage: one chat message. The app only names the type
// (EaseCustomChatRowProvider), so it has no members yet.
package com.easemob.chat;

public class EMMessage {
}
