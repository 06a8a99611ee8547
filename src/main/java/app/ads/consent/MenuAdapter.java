/*
 * Shows a list of apps in a RecyclerView with one header row in front, so adapter position p maps
 * to apps.get(p - 1) and the count is apps.size() + 1. A first app named "promo" is drawn at
 * position 1 as a banner image. Other apps get an icon and an HTML title, with images loaded
 * through Picasso. Each row stores its app URL as its content description, and the shared onClick
 * reads it back to open a link, the store, or an installed app. The header shows a settings button
 * only for users the consent preferences mark as EU.
 */
package app.ads.consent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

import meme.real.no.fake.marcianito.button.App;
import meme.real.no.fake.marcianito.button.MainActivity;
import meme.real.no.fake.marcianito.button.R;

public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        String message = new StringBuilder().append("Hola: ").append(v.getContentDescription()).toString();
        System.out.println(message);
        // A view whose description is exactly "header" does nothing; every other description is
        // treated as a link.
        if (!Objects.equals(v.getContentDescription(), "header")) {

            CharSequence description = v.getContentDescription();
            boolean isMarket = description.toString().contains("market");

            String it;
            if (!isMarket) {
                System.out.println("Market no encontrado!");

                it = v.getContentDescription().toString();
                Intent i = new Intent("android.intent.action.VIEW", Uri.parse(it));
                i.addFlags(268435456);
                try {
                    Context context = this.context;
                    MainActivity mainActivity = (MainActivity) context;
                    // The adapter's context must be a MainActivity, or the cast throws. That
                    // failure, and others such as no app handling the link, are caught, and the
                    // click does nothing.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.addFlags(268435456);
                    intent.setData(Uri.parse(it));
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            } else {

                it = v.getContentDescription().toString();
                Intent i = new Intent("android.intent.action.VIEW", Uri.parse(it));
                i.addFlags(268435456);

                try {
                    // openStore can throw when launching or opening the store fails; the click
                    // then has no effect.
                    openStore(this.context, it);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // position 0 is the header, the apps follow it
        if (position == 0) {
            return 0;
        }
        if (position > this.apps.size()) {
            return this.TYPE_FOOTER;
        }
        // Position 1 uses the promo layout when the first app is named "promo", so it shows as a
        // banner; any other first app is a normal row.
        return position == 1 && Objects.equals(this.apps.get(0).getName(), "promo") ? this.TYPE_PROMO : this.TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        View v;
        // Opens the same preference file ConsentPreferences uses, so the flags it stores are
        // visible here.
        SharedPreferences prefs = this.context.getSharedPreferences("anal", 0);
        if (holder instanceof ItemViewHolder) {
            // Apps named "promo" are skipped here; only one at index 0 is drawn, by the promo
            // branch.
            if (!Objects.equals(((App) this.apps.get(position - 1)).getName(), "promo")) {
                String iconUrl = ((App) this.apps.get(position - 1)).getIcon();
                // The name is rendered as HTML, so markup such as <b> in it shows as formatting.
                String itemTitle = ((App) this.apps.get(position - 1)).getName();
                String url = ((App) this.apps.get(position - 1)).getUrl();

                v = holder.itemView;
                // The URL goes on both the row and its title. Either view can receive the click,
                // and onClick reads the clicked view's own description.
                v.setContentDescription(url);
                v = holder.itemView;
                TextView textView = (TextView) v.findViewById(R.id.textView);
                textView.setContentDescription(url);
                ((ItemViewHolder) holder).title.setText(Html.fromHtml(itemTitle));

                try {
                    // Picasso loads the icon in the background and fits it to the ImageView with a
                    // center crop. The null callback means load results are not reported.
                    Picasso.with(this.context).load(iconUrl).centerCrop().fit().into(((ItemViewHolder) holder).icon, null);

                } catch (Exception e) {
                }

                holder.itemView.setOnClickListener(this);
                v = holder.itemView;
                ((TextView) v.findViewById(R.id.textView)).setOnClickListener(this);
            }
        } else if (holder instanceof HeaderViewHolder) {

            v = holder.itemView;
            v.setContentDescription("holder");

            // UE_USER is written by ConsentPreferences.setEuUser; when it is missing the user
            // counts as non-EU and the button is removed from layout.
            boolean isEu = prefs.getBoolean("UE_USER", false);

            if (isEu) {
                ((HeaderViewHolder) holder).settingsButton.setVisibility(View.VISIBLE);
            } else {
                ((HeaderViewHolder) holder).settingsButton.setVisibility(View.GONE);
            }
        } else if (holder instanceof PromoViewHolder) {
            // If the first app is not a promo, the promo row is hidden and given zero height.
            if (!Objects.equals(((App) this.apps.get(0)).getName(), "promo")) {
                v = ((PromoViewHolder) holder).itemView;
                v.setVisibility(View.INVISIBLE);
                v = ((PromoViewHolder) holder).itemView;

                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = 0;
            } else if (Objects.equals(((App) this.apps.get(position - 1)).getName(), "promo")) {
                String imageUrl = ((App) this.apps.get(position - 1)).getIcon();
                String url = ((App) this.apps.get(position - 1)).getUrl();

                v = holder.itemView;
                // The banner's URL becomes its description, so a tap opens it through onClick like
                // any other row.
                v.setContentDescription(url);

                String message = new StringBuilder().append("La url ").append(url).toString();
                System.out.println(message);
                try {
                    Picasso.with(this.context).load(imageUrl).centerCrop().fit().into(((PromoViewHolder) holder).bannerImage, null);
                } catch (Exception e) {
                }
                holder.itemView.setOnClickListener(this);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // Type 0 is the header and -1 (TYPE_PROMO) the banner. Every other type, including
        // TYPE_ITEM, inflates item_menu.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == -1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_menu, parent, false);
            return new PromoViewHolder(view);
        } else {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);

            return new ItemViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty list still shows the header alone.
        return this.apps.size() + 1;
    }

    /**
     * Holds the caller's list itself, not a copy, and is indexed with an offset of one from
     * adapter positions.
     */
    public final List<App> apps;
    public final Context context;
    public final int TYPE_ITEM = 1;
    public final int TYPE_FOOTER = 2;
    public final int TYPE_PROMO = -1;

    public final void openStore(final Context context, String packageName) {
        String str = "market://details?id=";
        if (packageName.contains("market://details?id=")) {
            packageName = packageName.replace(str, "");
        }

        if (packageName.equals(context.getPackageName())) {
            return;
        }

        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            launchIntent.addFlags(268435456);
            context.startActivity(launchIntent);
            System.exit(0);
        } else {
            // On this path the context must be a MainActivity, or the cast throws before the store
            // opens.
            MainActivity mainActivity = (MainActivity) context;
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(268435456);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    public MenuAdapter(List<App> listOfApps, Context context) {

        super();
        this.apps = listOfApps;
        this.context = context;
    }

    /**
     * Keeps its own itemView field, set to the same view the base class holds.
     */
    public final class PromoViewHolder extends RecyclerView.ViewHolder {
        public ImageView bannerImage;

        public View itemView;

        public PromoViewHolder(View view) {

            super(view);
            this.itemView = view;
            ImageView banner = (ImageView) view.findViewById(R.id.bannerImageView);
            this.bannerImage = banner;
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageButton settingsButton;

        public HeaderViewHolder(View view) {

            super(view);
            ImageButton button = (ImageButton) view.findViewById(R.id.settings);
            this.settingsButton = button;
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public TextView title;

        public ItemViewHolder(View view) {

            super(view);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            this.icon = imageView;
            // Here itemView is the base class field set by super(view), so both lookups search the
            // same row view.
            TextView textView = (TextView) itemView.findViewById(R.id.textView);
            this.title = textView;
        }
    }
}
